/*
 * Moshi model with the same location-grouped shape as AlmaMaterData.
 */
package com.obtefen.police.mvvm.model.data.user.extra

import com.squareup.moshi.Json

data class FacilityData(
    @Json(name = "data")
    var data: List<Data>
) {
    data class Data(
        @Json(name = "location")
        val location: String,
        @Json(name = "items")
        val items: List<CareerExtraInfo>
    )
}
