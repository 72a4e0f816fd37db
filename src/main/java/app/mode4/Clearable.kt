/*
 * Declares one no-argument method, clear, for implementers to define.
 */
package app.mode4

interface Clearable {
    fun clear()
}
