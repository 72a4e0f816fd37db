/*
 * Single-method interface for components that can be asked to refresh their content.
 */
package app.melroro

interface Refreshable {
    fun refresh()
}
