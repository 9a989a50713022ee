/*
 * Moshi adapter converting CouponType to and from its string value, with decoding delegated
 * entirely to CouponType.from.
 */
package com.torletia.core.module.network.adapter.payment

import app.model.CouponType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CouponTypeAdapter {
	@FromJson
	@Throws(Exception::class)
	fun fromJson(type: String): CouponType {
		return CouponType.from(type)
	}
	
	@ToJson
	fun toJson(type: CouponType): String {
		return type.value
	}
}
