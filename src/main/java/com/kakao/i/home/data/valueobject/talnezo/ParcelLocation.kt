package com.kakao.i.home.data.valueobject.talnezo

import com.kakao.i.home.data.util.TimeUtil
import pk.t_2

data class ParcelLocation(
    var name: String? = null,
    var lastDeliveredTime: String? = null
) {
    /**
     * Lazy, so later writes to lastDeliveredTime are ignored; null parse gives t_2.C0().
     */
    val lastDelivered: t_2 by lazy {
        with(TimeUtil) {
            parseIsoString(lastDeliveredTime)?.toZonedDateTime()
        } ?: t_2.C0()
    }
    val epochMillis by lazy {
        lastDelivered.M().a0()
    }
}
