package com.obtefen.police.mvvm.model.data.user.extra

import com.squareup.moshi.Json as p_2

/**
 * A flat entry list with no location grouping, unlike the alma mater and facility types.
 */
data class DepartmentData(
    @p_2(name = "data") val data: List<CareerExtraInfo>
)
