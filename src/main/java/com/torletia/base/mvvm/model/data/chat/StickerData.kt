package com.torletia.base.mvvm.model.data.chat

import com.squareup.moshi.Json as p_2

/**
 * Unlike the other chat models, every field is non-nullable with no default.
 */
data class StickerData(
    @p_2(name = "id") val id: String,
    @p_2(name = "name") val name: String,
    @p_2(name = "folder") val folder: String,
    @p_2(name = "folder_url") val folderUrl: String,
    @p_2(name = "number") val number: Int,
    @p_2(name = "line_url") val lineUrl: String
)
