/*
 * The passcode is a private property, so Kotlin code outside this class cannot read it directly.
 */
package com.kakao.i.home.shared.domain.dto.request

data class PostThingPasscodeRequest(
    private val passcode: String //암호
)
