// Stand-in for the sign-in SDK's hosts of one phase (com.kakao.sdk, not served on Maven Central),
// built by the project's ServerHosts.withPhase.
package com.kakao.sdk.partner.model

import com.kakao.sdk.common.model.ServerHosts

class PhasedServerHosts(private val kakaoPhase: KakaoPhase) : ServerHosts() {
    override val phase: String get() = kakaoPhase.value
}
