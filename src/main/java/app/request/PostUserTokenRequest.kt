package app.request

import android.os.Build

/**
 * 디바이스 등록 / 푸시 토큰 추가
 * pushToken : 푸시토큰
 * oldPushToken : 기존 푸시토큰
 */

data class PostUserTokenRequest(
    val pushToken: String,
    val meta: Meta = Meta(),
    val oldPushToken: String?
) {
    /**
     * Defaults fill at construction; osVer is the running device's Android release.
     */
    data class Meta(
        val platform: String = "android",
        val osVer: String = Build.VERSION.RELEASE,
        val appVer: String = "1.14.0/73"
    )
}
