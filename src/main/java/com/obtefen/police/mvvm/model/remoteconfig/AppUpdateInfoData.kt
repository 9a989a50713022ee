/*
 * Moshi model that RemoteConfigRepository parses from the launch_popout_with_version string; each
 * property reads the JSON key in its @Json annotation, such as android_version_le into
 * androidVersion.
 */
package com.obtefen.police.mvvm.model.remoteconfig

import com.squareup.moshi.Json

data class AppUpdateInfoData(
    @Json(name = "id")
    val id: String,
    @Json(name = "android_version_le")
    val androidVersion: String, // less than & equal to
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
    val repeatSec: Long
)
