package app.version

import kotlin.jvm.internal.k_2

/**
 * Holds a library name and a version string for it.
 */
class LibraryVersion(@JvmField val libraryName: String?, version: String?) {
    /**
     * A null version fails construction, so version is never null afterwards.
     */
    @JvmField
    val version: String = version ?: throw NullPointerException("Null version")

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is LibraryVersion) {
            // A null libraryName equals only another null one.
            if (libraryName == other.libraryName && version == other.version) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Both fields feed the hash, matching equals, so equal instances hash alike.
        return (libraryName.hashCode() xor 0xf4243) * 1000003 xor version.hashCode()
    }

    override fun toString(): String {
        return k_2.l(StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}")
    }
}
