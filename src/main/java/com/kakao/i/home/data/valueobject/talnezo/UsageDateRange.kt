/*
 * Mutable pair of start and end date strings, both nullable, kept unparsed.
 */
package com.kakao.i.home.data.valueobject.talnezo

data class UsageDateRange(
    var startDate: String? = null,
    var endDate: String? = null
)
