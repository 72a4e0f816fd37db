/*
 * Lists two age authentication levels, each tagged with a c_2 string value.
 */
package com.kakao.sdk.partner.auth.model

import s7.c_2

enum class AgeAuthLevel {
    @c_2("10")
    AUTH_LEVEL1,

    @c_2("20")
    AUTH_LEVEL2,
}
