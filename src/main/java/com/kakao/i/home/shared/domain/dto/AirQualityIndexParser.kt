/*
 * Parses a string into an AirQualityIndex through its index operator, which may yield null.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex

internal object AirQualityIndexParser : (String) -> AirQualityIndex? {
    override fun invoke(it: String): AirQualityIndex? = AirQualityIndex[it]
}
