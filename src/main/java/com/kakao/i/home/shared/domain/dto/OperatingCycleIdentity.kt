/*
 * Identity mapper that returns each operating-cycle string unchanged, with no conversion.
 */
package com.kakao.i.home.shared.domain.dto

internal object OperatingCycleIdentity : (String) -> String {
    override fun invoke(it: String): String = it
}
