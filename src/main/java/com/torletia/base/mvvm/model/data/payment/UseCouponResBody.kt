package com.torletia.base.mvvm.model.data.payment

import com.squareup.moshi.Json
import app.model.CouponStatus
import app.model.CouponType

data class UseCouponResBody(
    @Json(name = "results") val results: CouponStatus,
    @Json(name = "coupon")  val coupon: Coupon?,
){
    /**
     * The Json names are the wire keys: properties may be renamed, those strings may not.
     */
    data class Coupon(
        @Json(name = "name") val name: String,
        @Json(name = "total") val total: Int,
        @Json(name = "issued") val issued: Int,
        @Json(name = "product_id") val productId: String?,
        @Json(name = "type") val type: CouponType,
        @Json(name = "expired_at") val expiredAt: Long?,
        @Json(name = "expaned") val expaned: Long?,
    )
}
