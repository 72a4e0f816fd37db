/*
 * Declares an open, module-internal subclass of BaseDecoration that adds no members.
 */
package app.ui

internal open class PlaceholderDecoration : BaseDecoration()
