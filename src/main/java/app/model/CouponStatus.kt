/*
 * Maps coupon status strings to enum constants, each keeping its string in value; from throws for
 * anything it does not recognise.
 */
package app.model

enum class CouponStatus(val value: String) {
    Empty("coupon_empty"),
    Success("coupon_using_success"),
    Used("coupon_used"),
    Active("coupon_active"),
    Expired("coupon_expired"),
    NotFound("coupon_not_found");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Coupon_Used" throws rather than mapping to
         * Used.
         */
        fun from(value: String) = when (value) {
            Empty.value -> Empty
            Success.value -> Success
            Used.value -> Used
            Active.value -> Active
            Expired.value -> Expired
            NotFound.value -> NotFound
            else -> {
                throw Exception("unknown coupon type: $value")
            }
        }
    }
}
