/*
 * Moshi model for a JSON object whose single "tag" string may be null.
 */
package com.obtefen.police.mvvm.model.data.tag

import com.squareup.moshi.Json

data class TagData(
    @Json(name = "tag") val tag: String?
)
