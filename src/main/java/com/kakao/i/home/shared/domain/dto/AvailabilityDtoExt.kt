/*
 * Null-to-default helpers that swap a missing availability or range-limit DTO for an empty
 * instance, so callers need no null checks.
 */
package com.kakao.i.home.shared.domain.dto

internal fun AvailabilityDto?.orDefault(): AvailabilityDto = this ?: AvailabilityDto()

internal fun BooleanAvailabilityDto?.orDefault(): BooleanAvailabilityDto = this
    ?: BooleanAvailabilityDto()

internal fun RangeAvailabilityDto?.orDefault(): RangeAvailabilityDto = this
    ?: RangeAvailabilityDto()

/**
 * RangeLimitDto receives four explicit nulls.
 */
internal fun RangeLimitDto?.orDefault(): RangeLimitDto = this
    ?: RangeLimitDto(null, null, null, null)
