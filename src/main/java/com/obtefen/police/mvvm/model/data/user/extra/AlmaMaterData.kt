package com.obtefen.police.mvvm.model.data.user.extra

import com.squareup.moshi.Json as p_2

data class AlmaMaterData(
    @p_2(name = "data")
    val data: List<Data>
) {
    /**
     * Groups key/value entries under one location string per entry.
     */
    data class Data(
        @p_2(name = "location")
        val location: String,
        @p_2(name = "items")
        val items: List<CareerExtraInfo>
    )
}
