/*
 * Listener that is handed a whole list through onListChanged.
 */
package callback

interface ListCallback<T> {
    fun onListChanged(list: List<T>)
}
