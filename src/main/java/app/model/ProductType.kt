/*
 * Maps product type strings to AutoRenew or NonConsumable; from throws on null or any other
 * string.
 */
package app.model

enum class ProductType(val value: String) {
    AutoRenew("auto-renew"),
    NonConsumable("non-consumable");

    companion object {
        fun from(s: String?) = when (s) {
            AutoRenew.value -> AutoRenew
            NonConsumable.value -> NonConsumable
            else -> throw Exception("unknown product type: $s")
        }
    }
}
