/*
 * Moshi decodes the products response into two IapProduct lists, regular and campaign.
 */
package com.torletia.base.mvvm.model.data.payment

import com.squareup.moshi.Json

data class GetIapProductsResBody(
    @Json(name = "products") val products: List<IapProduct>,
    @Json(name = "campaign") val campaign: List<IapProduct>,
)
