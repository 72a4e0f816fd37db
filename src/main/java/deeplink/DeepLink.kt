/*
 * Closed set of deep-link results, where Empty means no usable link.
 */
package deeplink

sealed class DeepLink {
    data class Invite(val code: String) : DeepLink()
    object Start : DeepLink()
    data class Extension(val id: String) : DeepLink()
    object Empty : DeepLink()
}
