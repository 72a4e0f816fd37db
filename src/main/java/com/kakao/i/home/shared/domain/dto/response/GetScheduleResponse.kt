/*
 * Wraps a list of ScheduleDto values as one response object.
 */
package com.kakao.i.home.shared.domain.dto.response

import com.kakao.i.home.shared.domain.dto.ScheduleDto

data class GetScheduleResponse(
    val schedules: List<ScheduleDto>
)
