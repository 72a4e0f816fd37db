/*
 * Callback contract for reacting when the user confirms.
 */
package app.schedule.select

interface ActionListener{
    fun onConfirm()
}
