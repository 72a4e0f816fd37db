package com.kakao.i.home.data.valueobject.talnezo

import com.kakao.i.home.data.util.TimeUtil
import org.threeten.bp.ZonedDateTime

data class ParcelLocation(
    var name: String? = null,
    var lastDeliveredTime: String? = null
) {
    /**
     * Lazy, so later writes to lastDeliveredTime are ignored; null parse gives ZonedDateTime.now().
     */
    val lastDelivered: ZonedDateTime by lazy {
        with(TimeUtil) {
            parseIsoString(lastDeliveredTime)?.toZonedDateTime()
        } ?: ZonedDateTime.now()
    }
    val epochMillis by lazy {
        lastDelivered.toInstant().toEpochMilli()
    }
}
