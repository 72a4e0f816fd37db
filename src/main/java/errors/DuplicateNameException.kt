package errors

/**
 * Thrown when a name is already taken.
 */
class DuplicateNameException(message: String? = null) : NameValidationException(message)
