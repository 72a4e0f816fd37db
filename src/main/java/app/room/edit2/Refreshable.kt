/*
 * Marks a screen that can be told to reset its content.
 */
package app.room.edit2

interface Refreshable {
    fun refresh()
}
