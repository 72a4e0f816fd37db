// Stand-in for the sign-in SDK's server phase (com.kakao.sdk, not served on Maven Central), as the
// app names it: KakaoPhase("production").
package com.kakao.sdk.partner.model

data class KakaoPhase(val value: String)
