/*
 * Key for a billing product made of an id and a type. Equality and hashing use both fields, so two
 * keys with equal id and type match in sets and maps.
 */
package app.billing

class ProductInfo(val id: String, val type: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductInfo) return false
        if (id != (other).id) return false
        if (type != (other).type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductInfo(id=$id, type=$type)"
    }
}
