package com.obtefen.police.mvvm.model.data.user.extra

import com.squareup.moshi.Json as p_2

/**
 * Key/value pair of non-null strings shared by the alma mater, department and facility types.
 */
data class CareerExtraInfo(
    @p_2(name = "key")
    val key: String,
    @p_2(name = "value")
    val value: String
)
