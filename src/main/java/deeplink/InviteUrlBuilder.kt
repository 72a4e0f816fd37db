/*
 * Turns an invite code into a shareable URL string, delivered asynchronously.
 */
package deeplink

import io.reactivex.Single

interface InviteUrlBuilder {
    fun buildInviteUrl(code: String): Single<String>
}
