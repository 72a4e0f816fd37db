// Stand-in for the deep-link SDK's error (not served on Maven Central); see LinkSdk.
package linking

class LinkError(val message: String, val errorCode: Int) {
    override fun toString() = "LinkError($errorCode): $message"

    companion object {
        const val ERR_INVALID_LINK = -1
    }
}
