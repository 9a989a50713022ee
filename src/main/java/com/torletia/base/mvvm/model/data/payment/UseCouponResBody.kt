package com.torletia.base.mvvm.model.data.payment

import com.squareup.moshi.Json as p_2
import app.model.CouponStatus
import app.model.CouponType

data class UseCouponResBody(
    @p_2(name = "results") val results: CouponStatus,
    @p_2(name = "coupon")  val coupon: Coupon?,
){
    /**
     * The p_2 names are the wire keys: properties may be renamed, those strings may not.
     */
    data class Coupon(
        @p_2(name = "name") val name: String,
        @p_2(name = "total") val total: Int,
        @p_2(name = "issued") val issued: Int,
        @p_2(name = "product_id") val productId: String?,
        @p_2(name = "type") val type: CouponType,
        @p_2(name = "expired_at") val expiredAt: Long?,
        @p_2(name = "expaned") val expaned: Long?,
    )
}
