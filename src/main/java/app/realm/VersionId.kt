/*
 * Wraps a non-negative Realm version number and orders versions numerically.
 */
package app.realm

public data class VersionId(val version: Long) : Comparable<VersionId> {
    init {
        require(version >= 0) { "'version' must both be numbers >= 0. It was: $version" }
    }

    /**
     * VersionId(3) compared with VersionId(5) gives -1, and equal versions give 0.
     */
    override fun compareTo(other: VersionId): Int =
        if (version > other.version) 1 else if (version < other.version) -1 else 0
}
