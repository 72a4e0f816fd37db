/*
 * Looks up a DeviceMode for string s with DeviceMode's index operator, possibly null.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.attribute.DeviceMode

internal object DeviceModeStringParser : (String) -> DeviceMode? {
    override fun invoke(s: String): DeviceMode? = DeviceMode[s]
}
