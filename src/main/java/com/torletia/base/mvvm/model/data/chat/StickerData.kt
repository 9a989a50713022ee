/*
 * Sticker record as read by Moshi, with its id, name, folder, URLs and number; no field is
 * nullable or has a default.
 */
package com.torletia.base.mvvm.model.data.chat

import com.squareup.moshi.Json

data class StickerData(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "folder") val folder: String,
    @Json(name = "folder_url") val folderUrl: String,
    @Json(name = "number") val number: Int,
    @Json(name = "line_url") val lineUrl: String
)
