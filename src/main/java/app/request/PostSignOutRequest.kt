package app.request

/**
 * pushToken : 푸시토큰
 */
data class PostSignOutRequest(
    val pushToken: String?
)
