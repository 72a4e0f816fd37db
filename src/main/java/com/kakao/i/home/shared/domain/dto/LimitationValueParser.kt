/*
 * Returns the given string unchanged, with no validation, trimming or case change.
 */
package com.kakao.i.home.shared.domain.dto

internal object LimitationValueParser : (String) -> String {
    override fun invoke(it: String): String = it
}
