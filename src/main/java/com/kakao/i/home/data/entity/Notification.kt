package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.LandingType
import com.kakao.i.home.data.valueobject.NotificationType
import pk.f_2
import pk.g_2
import pk.q_2
import pk.r_2

data class Notification(
        val id: Long,
        val type: NotificationType,
        val message: Message,
        val createdAt: g_2,
        val landing: Landing? = null,
) {

    val createdDate = createdAt.z(q_2.y("Z")).W(q_2.D())
    /**
     * Computed once when the object is built, so isToday and isYesterday stay fixed after midnight
     * passes.
     */
    val isToday = createdDate.N() == f_2.E0()
    val isYesterday = createdDate.N() == f_2.E0().A0(1L)
    val epochMillis = createdAt.N(r_2.v).a0()

    data class Message(
            val body: String,
            val displayType: DisplayType? = null,
            val imageUrl: String? = null,
    )

    data class Landing(
            val type: LandingType,
            val id: Long?,
    ) {

        // Only NONE blocks landing. The id may still be null when this is true.
        val isLandable = type != LandingType.NONE

    }

}
