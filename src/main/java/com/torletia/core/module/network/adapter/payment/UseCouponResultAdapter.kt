/*
 * Moshi adapter converting CouponStatus to and from its string value, with decoding delegated
 * entirely to CouponStatus.from.
 */
package com.torletia.core.module.network.adapter.payment

import app.model.CouponStatus
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UseCouponResultAdapter {
	@FromJson
	@Throws(Exception::class)
	fun fromJson(type: String): CouponStatus {
		return CouponStatus.from(type)
	}
	
	@ToJson
	fun toJson(type: CouponStatus): String {
		return type.value
	}
}
