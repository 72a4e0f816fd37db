/*
 * Wraps OpenCloseAction.get as a function object, usable wherever a string-to-action mapper is
 * expected.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction

internal object OpenCloseActionMapper : (String) -> OpenCloseAction? {
    override fun invoke(it: String): OpenCloseAction? = OpenCloseAction.get(it)
}
