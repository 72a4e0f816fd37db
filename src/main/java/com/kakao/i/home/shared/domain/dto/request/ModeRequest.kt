/*
 * Both the name and the desired-state list default to null, so a caller may omit either one.
 */
package com.kakao.i.home.shared.domain.dto.request

import com.kakao.i.home.shared.domain.dto.ScheduleDto

data class ModeRequest(
        val name: String? = null,
        val thingAndDesiredStates: List<ScheduleDto.ThingAndDesiredStateDto>? = null
)
