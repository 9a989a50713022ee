/*
 * Maps coupon type strings to FreeUsage or Iap; from is case-sensitive and throws on any other
 * string.
 */
package app.model

enum class CouponType(val value: String) {
    FreeUsage("free_usage"),
    Iap("iap");

    companion object {
        fun from(value: String): CouponType = when (value) {
            FreeUsage.value -> FreeUsage
            Iap.value-> Iap
            else -> {
                throw Exception("unknown coupon type: $value")
            }
        }
    }
}
