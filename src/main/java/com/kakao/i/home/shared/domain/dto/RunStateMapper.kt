/*
 * Wraps RunState.get as a function object for mapping strings.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.attribute.RunState

internal object RunStateMapper : (String) -> RunState? {
    override fun invoke(it: String): RunState? = RunState.get(it)
}
