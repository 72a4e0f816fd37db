/*
 * Holds the single access token that a sign-up request carries.
 */
package app.request

data class SignUpRequest(
    val accessToken: String
)
