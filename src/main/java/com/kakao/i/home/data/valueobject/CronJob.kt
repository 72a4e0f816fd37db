/*
 * Wraps one mutable cron expression string; the class does no parsing or validation of it.
 */
package com.kakao.i.home.data.valueobject

data class CronJob(var expression: String)
