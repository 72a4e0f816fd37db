/*
 * Contract for string encryption. decrypt may throw padding or block-size exceptions on malformed
 * input.
 */
package app.home.crypto

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

interface StringCipher {
    fun encrypt(value: String?): String?

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun decrypt(encrypted: String?): String?
}
