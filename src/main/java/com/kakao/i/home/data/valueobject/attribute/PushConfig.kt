package com.kakao.i.home.data.valueobject.attribute

/**
 * Null fields mean unset; invitationAccepted and device are left out of the common facility
 * emptiness check.
 */
data class PushConfig(
    val invitationAccepted: Boolean? = null,
    val device: Boolean? = null,
    val packageArrived: Boolean? = null,
    val carParked: Boolean? = null,
    val fire: Boolean? = null,
    val gasLeakage: Boolean? = null,
    val intruder: Boolean? = null,
    val energy: Boolean? = null,
) {

    /**
     * 아래는 커먼 시설 푸시 설정키, 해당 키의 값이 모두 null 일 경우 해당 함수의 리턴값은 True
     */
    val isTalneZoEmpty: Boolean
        get() = packageArrived == null && carParked == null && fire == null && gasLeakage == null && intruder == null && energy == null
}
