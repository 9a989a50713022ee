/*
 * Moshi model for one string key-value pair, used as items by the alma mater, department and
 * facility models.
 */
package com.obtefen.police.mvvm.model.data.user.extra

import com.squareup.moshi.Json

data class CareerExtraInfo(
    @Json(name = "key")
    val key: String,
    @Json(name = "value")
    val value: String
)
