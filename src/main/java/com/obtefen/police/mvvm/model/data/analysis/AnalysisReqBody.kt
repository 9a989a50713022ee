/*
 * Defines the analytics request body, whose @Json names set the snake_case keys, such as
 * client_time_ms, that Moshi uses.
 */
package com.obtefen.police.mvvm.model.data.analysis

import com.squareup.moshi.Json

data class AnalysisReqBody(
    @Json(name = "module")
    val module: String,
    @Json(name = "event")
    val event: String,
    @Json(name = "extra")
    val extra: Extra,
    @Json(name = "client_time_ms")
    val clientTimeMs: Long,
) {
    data class Extra(
        @Json(name = "post_id")
        val postId: String
    )
}
