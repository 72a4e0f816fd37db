/*
 * Parses a string into a BoilerMode through BoilerMode's index operator, possibly null.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.attribute.BoilerMode

internal object BoilerModeParser : (String) -> BoilerMode? {
    override fun invoke(it: String): BoilerMode? = BoilerMode[it]
}
