package com.obtefen.police.mvvm.model.data.analysis

import com.squareup.moshi.Json as p_2

/**
 * A millisecond count overflows Int after about 24.8 days (2^31 ms), hence Long.
 */
data class AnalysisReqBody(
    @p_2(name = "module")
    val module: String,
    @p_2(name = "event")
    val event: String,
    @p_2(name = "extra")
    val extra: Extra,
    @p_2(name = "client_time_ms")
    val clientTimeMs: Long,
) {
    /**
     * Extra holds only postId, so this body can describe post-related events only.
     */
    data class Extra(
        @p_2(name = "post_id")
        val postId: String
    )
}
