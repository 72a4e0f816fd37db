/*
 * Builds invite URLs by formatting the code into a string resource, returned as an
 * already-completed Single.
 */
package deeplink

import com.kakao.i.home.R
import resources.ResourceProvider
import io.reactivex.Single

class ResourceInviteUrlBuilder(private val resourceProvider: ResourceProvider) : InviteUrlBuilder {

    override fun buildInviteUrl(code: String) = Single.just(
        resourceProvider.getFormattedString(R.string.format_invite_url, code)
    )
}
