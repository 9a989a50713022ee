package com.obtefen.desla.mvvm.model.data

import com.squareup.moshi.Json

/**
 * Moshi response body with a total count and, for each job string, its own count in detail.
 */
data class GetFilteredUsersResBody(
    @Json(name = "total") val total: Int,
    @Json(name = "detail") val detail: List<Detail>
) {
    data class Detail(
        @Json(name = "job") val job: String,
        @Json(name = "count") val count: Int
    )
}
