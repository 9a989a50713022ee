/*
 * Moshi model for a "data" list of groups, each tying a location string to its key-value
 * CareerExtraInfo items.
 */
package com.obtefen.police.mvvm.model.data.user.extra

import com.squareup.moshi.Json

data class AlmaMaterData(
    @Json(name = "data")
    val data: List<Data>
) {
    /**
     * Both fields are non-null, so each group needs a location and an items list.
     */
    data class Data(
        @Json(name = "location")
        val location: String,
        @Json(name = "items")
        val items: List<CareerExtraInfo>
    )
}
