package com.obtefen.police.mvvm.model.data.tag

import com.squareup.moshi.Json as p_2

/**
 * Tag may be null, so callers must handle a missing value.
 */
data class TagData(
    @p_2(name = "tag") val tag: String?
)
