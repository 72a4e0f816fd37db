package app.common.ui

import errors.NameValidationException

/**
 * Local checks on a name typed by the user, run before the server is asked.
 */
object NameValidator {
    /**
     * Throws NameValidationException when the name's length is outside lengthRange, whose ends
     * are both allowed.
     */
    fun validate(name: String, lengthRange: IntRange) {
        if (name.length !in lengthRange) {
            throw NameValidationException("name length ${name.length} is outside $lengthRange")
        }
    }
}
