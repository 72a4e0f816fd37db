/*
 * Callback receiving a name's validity, the name, and an error title and message.
 */
package app.mode4

interface NameValidationListener {
    fun onNameValidated(valid: Boolean, name: String, title: String, message: String)
}
