package errors

/**
 * Thrown when a name breaks the naming rules, such as its allowed length.
 */
open class NameValidationException(message: String? = null) : IllegalArgumentException(message)
