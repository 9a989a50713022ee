/*
 * Moshi model wrapping a flat "data" list of CareerExtraInfo pairs, with no grouping by location.
 */
package com.obtefen.police.mvvm.model.data.user.extra

import com.squareup.moshi.Json

data class DepartmentData(
    @Json(name = "data") val data: List<CareerExtraInfo>
)
