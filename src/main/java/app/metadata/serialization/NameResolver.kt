package app.metadata.serialization

/**
 * Interface which supports converting integer names into full names and strings.
 */
interface NameResolver {

    fun getString(index: Int): String

    /**
     * The index refers to the qualified-name table, not the string table.
     */
    fun getQualifiedName(index: Int): String

    fun isLocalClassName(index: Int): Boolean
}
