/*
 * Request body naming a playlist item by its param_id and type.
 */
package com.obtefen.police.mvvm.model.data.playlist

import com.squareup.moshi.Json

data class PlayListItemUpdateReqBody(
    @Json(name = "param_id")
    val paramId: String,
    @Json(name = "type")
    val type: String
)
