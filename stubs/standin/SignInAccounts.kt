// Stand-in support: the accounts of the sign-in service that the sign-in SDK stand-in
// (com.kakao.sdk.*) signs in and that the stand-in servers (StandInServer) accept. An access token is
// valid only when this process issued it; each account has the id the SDK reports.
package standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object SignInAccounts {
    /** The one account of this stand-in: the seed user of the app server. */
    const val ACCOUNT_ID = 1001L

    /** The account the next login signs in as (tests set another to meet a user who has not signed up). */
    @JvmStatic
    var signingIn = ACCOUNT_ID

    private val tokens = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun issueToken(accountId: Long = ACCOUNT_ID): String =
        ("sa-" + UUID.randomUUID()).also { tokens[it] = accountId }

    /** The account a token was issued for, or null when this process did not issue it. */
    @JvmStatic
    fun accountFor(token: String?): Long? = token?.let { tokens[it] }

    @JvmStatic
    fun revoke(token: String) {
        tokens.remove(token)
    }
}
