/*
 * Models a version as an array of integers and compares versions by major, minor and patch. The
 * first three numbers fill major, minor and patch, and each missing one becomes -1. Any further
 * numbers are kept apart and count only for equality and hashing, since the ordering checks read
 * just the first three. Subclasses supply the numbers through the vararg constructor and may use
 * isCompatibleWith.
 */
package app.metadata.serialization

/**
 * Binary version made of major, minor and patch numbers, optionally followed by further numbers.
 */
abstract class BinaryVersion(vararg val numbers: Int) {
    val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1
    private val patch: Int = numbers.getOrNull(2) ?: -1

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false

        if (this.minor > minor) return true
        if (this.minor < minor) return false

        // An equal patch counts as at least, so 1.2.3 isAtLeast(1, 2, 3) is true.
        return !(this.patch < patch)
    }

    fun isAtLeastVersion(version: BinaryVersion) =
        isAtLeast(version.major, version.minor, version.patch)

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false

        if (this.minor < minor) return true
        if (this.minor > minor) return false

        // As in isAtLeast, equal versions pass, so 1.2.3 isAtMost(1, 2, 3) is true.
        return !(patch < this.patch)
    }

    private val extraNumbers: List<Int> =
        if (numbers.size > 3) {
            // A version of 1025 or more numbers throws during construction.
            if (numbers.size > 1024) {
                throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
            }
            numbers.asList().subList(3, numbers.size).toMutableList()
        } else emptyList()

    override fun equals(other: Any?): Boolean {
        // Runtime classes are compared, so two different subclasses with the same numbers are
        // never equal.
        if (other == null || javaClass != other.javaClass) return false
        other as BinaryVersion
        return major == other.major && minor == other.minor && patch == other.patch && extraNumbers == other.extraNumbers
    }

    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        // Major 0 requires an exact minor match, so 0.5 is compatible with 0.5 but not 0.6.
        // Otherwise the majors must match and this minor must not exceed ours, so 1.3 is
        // compatible with 1.4 but not with 1.2.
        return if (major == 0) ourVersion.major == 0 && minor == ourVersion.minor
        else major == ourVersion.major && minor <= ourVersion.minor
    }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    override fun toString(): String {
        // Printing stops at the first -1, so (1, 2, -1, 5) prints as 1.2, and an empty array or a
        // leading -1 prints as unknown.
        return numbers.takeWhile { it != -1 }.takeIf { it.isNotEmpty() }?.joinToString(".")
                ?: "unknown"
    }

    companion object
}
