/*
 * Describes a value property by storage type plus nullable, primary-key and indexed flags, with
 * equality and hashing over all four.
 */
package app.schema

class ValuePropertyType(
    val storageType: StorageType,
    val isNullable: Boolean,
    val isPrimaryKey: Boolean,
    val isIndexed: Boolean,
) : Flag {

    /**
     * Only nullability decides isActive; the primary-key and indexed flags are ignored.
     */
    override val isActive: Boolean
        get() = this.isNullable

    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        if (other !is ValuePropertyType) return false

        if (this.storageType != other.storageType) return false

        if (this.isNullable != other.isNullable) return false

        if (this.isPrimaryKey != other.isPrimaryKey) return false

        if (this.isIndexed != other.isIndexed) return false

        return true
    }

    /**
     * Each flag is folded in as 0 or 1 after multiplying by 31. For example, hash h, nullable, not
     * primary key and indexed gives ((h*31+1)*31+0)*31+1 = 29791h+962, wrapping on overflow.
     */
    override fun hashCode(): Int {
        return this.storageType.hashCode()
            .times(31)
            .plus(if (this.isNullable) 1 else 0)
            .times(31)
            .plus(if (this.isPrimaryKey) 1 else 0)
            .times(31)
            .plus(if (this.isIndexed) 1 else 0)
    }

    override fun toString(): String {
        return "ValuePropertyType(storageType=$storageType, isNullable=$isNullable, isPrimaryKey=$isPrimaryKey, isIndexed=$isIndexed)"
    }

}
