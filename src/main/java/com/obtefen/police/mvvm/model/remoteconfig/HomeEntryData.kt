/*
 * Moshi model of one home entry, read from the top_entries remote config array or built as a
 * default.
 */
package com.obtefen.police.mvvm.model.remoteconfig

import com.squareup.moshi.Json

data class HomeEntryData(
    @Json(name = "key")
    val key: String,
    @Json(name = "value")
    val value: String,
    @Json(name = "zh_name")
    val zhName: String,
    @Json(name = "en_name")
    val enName: String,
    @Json(name = "paging")
    val paging: Boolean
)
