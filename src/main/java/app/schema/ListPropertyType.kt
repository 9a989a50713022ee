/*
 * Describes a list property by storage type, nullability and computed flag, with value-based
 * equality and hashing over all three.
 */
package app.schema

class ListPropertyType(
    val storageType: StorageType,
    val isNullable: Boolean,
    val isComputed: Boolean,
) : Flag {

    /**
     * Active exactly when the list is nullable; isComputed has no effect here.
     */
    override val isActive: Boolean
        get() = this.isNullable

    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        if (other !is ListPropertyType) return false

        if (this.storageType != other.storageType) return false

        if (this.isNullable != other.isNullable) return false

        if (this.isComputed != other.isComputed) return false

        return true
    }

    /**
     * With storageType hash h, nullable true and computed false: (h*31+1)*31+0 = 961h+31, wrapping
     * on Int overflow.
     */
    override fun hashCode(): Int {
        return this.storageType.hashCode()
            .times(31)
            .plus(if (this.isNullable) 1 else 0)
            .times(31)
            .plus(if (this.isComputed) 1 else 0)
    }

    override fun toString(): String {
        return "ListPropertyType(storageType=$storageType, isNullable=$isNullable, isComputed=$isComputed)"
    }

}
