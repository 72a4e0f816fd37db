// Stand-in for the sign-in SDK's server hosts (com.kakao.sdk, not served on Maven Central): the
// project's com/kakao/sdk/partner/model/ServerHosts.kt adds withPhase to its companion. The stand-in
// SDK signs in without a network, so the hosts name only the phase.
package com.kakao.sdk.common.model

open class ServerHosts {
    open val phase: String get() = "production"

    companion object
}
