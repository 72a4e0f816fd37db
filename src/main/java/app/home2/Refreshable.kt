/*
 * Contract for screens that can be asked to reload their content.
 */
package app.home2

interface Refreshable {
    fun refresh()
}
