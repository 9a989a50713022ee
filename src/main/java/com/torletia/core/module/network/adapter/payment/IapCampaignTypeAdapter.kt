/*
 * Moshi adapter converting CampaignType to and from its string value, with decoding delegated
 * entirely to CampaignType.from.
 */
package com.torletia.core.module.network.adapter.payment

import app.model.CampaignType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class IapCampaignTypeAdapter {
	@FromJson
	@Throws(Exception::class)
	fun fromJson(type: String): CampaignType {
		return CampaignType.from(type)
	}

	@ToJson
	fun toJson(type: CampaignType): String {
		return type.value
	}
}
