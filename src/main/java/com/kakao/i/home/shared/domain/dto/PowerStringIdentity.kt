/*
 * Identity on nullable strings that returns its input, null included.
 */
package com.kakao.i.home.shared.domain.dto

internal object PowerStringIdentity : (String?) -> String? {
    override fun invoke(it: String?): String? = it
}
