package app.image

/**
 * Attribute sets read by widgets that have no declared styleable.
 */
object StyleableIds {
    /** The picker's item text colours. */
    @JvmField
    val attrGroup61 = intArrayOf(android.R.attr.textColor)
}
