// Stand-in for the sign-in SDK's entry point (com.kakao.sdk, not served on Maven Central; a sign-in
// service): keeps what init was given so the rest of the stand-in SDK can read it. Nothing here
// reaches a network.
package com.kakao.sdk.common

import android.content.Context
import com.kakao.sdk.common.model.ServerHosts

object KakaoSdk {
    lateinit var appKey: String
        private set
    var customScheme: String? = null
        private set
    var hosts: ServerHosts = ServerHosts()
        private set
    lateinit var applicationContext: Context
        private set

    @JvmStatic
    @JvmOverloads
    fun init(context: Context, appKey: String, customScheme: String? = null, hosts: ServerHosts = ServerHosts()) {
        this.applicationContext = context.applicationContext
        this.appKey = appKey
        this.customScheme = customScheme
        this.hosts = hosts
    }

    /** The flavour of the SDK a header names. */
    enum class Type { KOTLIN, RX_KOTLIN }
}
