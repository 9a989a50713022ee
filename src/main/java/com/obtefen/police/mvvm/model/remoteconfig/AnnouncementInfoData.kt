/*
 * Moshi model of an announcement: each property reads the JSON key named in its @Json annotation,
 * such as repeat_sec into repeatSec.
 */
package com.obtefen.police.mvvm.model.remoteconfig

import com.squareup.moshi.Json

data class AnnouncementInfoData(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "media")
    val media: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "type")
    val type: Int,
    @Json(name = "repeat_sec")
    val repeatSec: Long,
    @Json(name = "weight")
    val weight: Int
)
