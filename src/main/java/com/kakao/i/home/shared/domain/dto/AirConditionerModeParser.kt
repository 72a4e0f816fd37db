/*
 * Parses a string into a DeviceMode through DeviceMode's index operator, possibly null.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.attribute.DeviceMode

internal object AirConditionerModeParser : (String) -> DeviceMode? {
    override fun invoke(it: String): DeviceMode? = DeviceMode[it]
}
