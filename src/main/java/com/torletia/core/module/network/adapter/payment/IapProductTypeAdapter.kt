/*
 * Moshi adapter converting ProductType to and from its string value, with decoding delegated
 * entirely to ProductType.from.
 */
package com.torletia.core.module.network.adapter.payment

import app.model.ProductType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class IapProductTypeAdapter {
	@FromJson
	@Throws(Exception::class)
	fun fromJson(type: String): ProductType {
		return ProductType.from(type)
	}

	@ToJson
	fun toJson(type: ProductType): String {
		return type.value
	}
}
