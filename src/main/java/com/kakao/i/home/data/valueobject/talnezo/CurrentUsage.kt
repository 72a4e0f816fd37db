/*
 * Mutable holder pairing a billing cycle string with a nullable usage amount.
 */
package com.kakao.i.home.data.valueobject.talnezo

data class CurrentUsage(
    var billingCycle: String? = null,
    var usage: Double? = null
)
