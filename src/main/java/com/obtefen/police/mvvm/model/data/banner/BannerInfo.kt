/*
 * Moshi maps a banner JSON object onto these values; only the name may be null.
 */
package com.obtefen.police.mvvm.model.data.banner

import com.squareup.moshi.Json

data class BannerInfo(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String?,
    @Json(name = "link")
    val link: String,
    @Json(name = "picture")
    val picture: String,
    @Json(name = "end_at")
    val endAt: Long
)
