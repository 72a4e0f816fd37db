package app.common.ui

import com.kakao.i.home.R
import errors.NameValidationException
import resources.ResourceProvider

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

    /**
     * The message shown for a name that validate refused: the allowed length.
     */
    fun errorMessage(e: NameValidationException, resourceProvider: ResourceProvider): String =
        resourceProvider.getFormattedString(
            R.string.error_name_length,
            resourceProvider.getInteger(R.integer.name_valid_length_min),
            resourceProvider.getInteger(R.integer.name_valid_length_max)
        )
}
