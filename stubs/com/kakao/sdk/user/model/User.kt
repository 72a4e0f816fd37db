// Stand-in for the sign-in SDK's user (com.kakao.sdk, not served on Maven Central): the signed-in account id.
package com.kakao.sdk.user.model

data class User(val id: Long?)
