package com.obtefen.police.mvvm.model.data.banner

import com.squareup.moshi.Json as JsonName

data class BannerInfo(
    @JsonName(name = "id")
    val id: Int,
    @JsonName(name = "name")
    val name: String?,
    @JsonName(name = "link")
    val link: String,
    @JsonName(name = "picture")
    val picture: String,
    @JsonName(name = "end_at")
    val endAt: Long
)
