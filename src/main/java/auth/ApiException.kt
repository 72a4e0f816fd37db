/*
 * Carries an API error message and code; isSessionInvalid checks two codes.
 */
package auth

class ApiException(
    override val message: String?,
    private val code: Int?
) : Exception() {
    fun isSessionInvalid() = code == 204 || code == 482
}
