/*
 * Error payload whose code, title and message may each be null.
 */
package com.kakao.i.home.data.valueobject

data class CommonError(val code: Int?, val title: String?, val message: String?)
