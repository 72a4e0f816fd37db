package com.kakao.i.home.shared.domain.dto.request

import com.kakao.i.home.shared.domain.dto.ScheduleDto

/**
 * Every field defaults to null except enabled, which defaults to true; an explicit null is still
 * allowed.
 */
data class ScheduleRequest(
    val type: String? = null,
    val name: String? = null, // name. 스케줄 이름.
    val cronExpression: String? = null, // cron 형식의 스케줄링 표현식.
    val thingAndDesiredStates: List<ScheduleDto.ThingAndDesiredStateDto>? = null, // 기기와 원하는 상태 목록.
    val displayDurationInSeconds: Int? = null, // 상태가 지속되어야 할 기간(초)
    val enabled: Boolean? = true // 사용 여부
)
