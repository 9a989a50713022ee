/*
 * Describes a map property by storage type and nullability, compared and hashed by value.
 */
package app.schema

class MapPropertyType(
    val storageType: StorageType,
    val isNullable: Boolean,
) : Flag {

    /**
     * Active means nullable, the same rule the other property types use.
     */
    override val isActive: Boolean
        get() = this.isNullable

    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        if (other !is MapPropertyType) return false

        if (this.storageType != other.storageType) return false

        if (this.isNullable != other.isNullable) return false

        return true
    }

    /**
     * With storageType hash h, nullable gives h*31+1 and non-nullable gives h*31.
     */
    override fun hashCode(): Int {
        return this.storageType.hashCode()
            .times(31)
            .plus(if (this.isNullable) 1 else 0)
    }

    override fun toString(): String {
        return "MapPropertyType(storageType=$storageType, isNullable=$isNullable)"
    }

}
