package com.obtefen.police.mvvm.model.data.user.extra

import com.squareup.moshi.Json as p_2

/**
 * The data list is a var and can be replaced after construction.
 */
data class FacilityData(
    @p_2(name = "data")
    var data: List<Data>
) {
    data class Data(
        @p_2(name = "location")
        val location: String,
        @p_2(name = "items")
        val items: List<CareerExtraInfo>
    )
}
