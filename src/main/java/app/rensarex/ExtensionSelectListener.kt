/*
 * Callback that receives the id of a selected extension.
 */
package app.rensarex

interface ExtensionSelectListener {
    fun onExtensionSelected(id: Long)
}
