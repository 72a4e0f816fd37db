/*
 * Parses a string into a FanSpeedType through its index operator, possibly null.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.attribute.FanSpeedType

internal object AirFlowFanSpeedTypeParser : (String) -> FanSpeedType? {
    override fun invoke(it: String): FanSpeedType? = FanSpeedType[it]
}
