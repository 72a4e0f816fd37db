package deeplink

import rx.Single2

/**
 * Turns an invite code into a URL, emitted as a single value.
 */
interface InviteUrlBuilder {
    fun buildInviteUrl(code: String): Single2<String>
}
