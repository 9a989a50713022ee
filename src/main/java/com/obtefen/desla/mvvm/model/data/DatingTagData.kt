package com.obtefen.desla.mvvm.model.data

import com.squareup.moshi.Json as p_2

/**
 * The tag list read from the asset desla_tags.json: tag types, each with its tags. key is the code
 * stored in a profile's self tags, displayName the text shown for it.
 */
data class DatingTagData(
    @p_2(name = "data")
    val data: List<TagType>?
) {
    data class TagType(
        @p_2(name = "title")
        val title: String?,
        @p_2(name = "items")
        val items: List<Tag>
    ) {
        data class Tag(
            @p_2(name = "key")
            val key: String,
            @p_2(name = "display_name")
            val displayName: String
        )
    }
}
