package snap

/**
 * Told the adapter position a snapping list settles on.
 */
interface ScrollStateListener {
    fun onPositionChanged(position: Int)
}
