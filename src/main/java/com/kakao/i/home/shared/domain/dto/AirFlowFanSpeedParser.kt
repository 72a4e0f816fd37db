/*
 * Parses a string into a FanSpeed through FanSpeed's index operator, possibly null.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.attribute.FanSpeed

internal object AirFlowFanSpeedParser : (String) -> FanSpeed? {
    override fun invoke(it: String): FanSpeed? = FanSpeed[it]
}
