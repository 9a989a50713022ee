package com.torletia.base.mvvm.model.data.payment

import com.squareup.moshi.Json as p_2

/**
 * Both lists share the IapProduct shape and are declared non-null.
 */
data class GetIapProductsResBody(
    @p_2(name = "products") val products: List<IapProduct>,
    @p_2(name = "campaign") val campaign: List<IapProduct>,
)
