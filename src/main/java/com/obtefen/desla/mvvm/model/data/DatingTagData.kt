/*
 * Models the tag catalogue JSON as Moshi data classes: a list of tag types, each a titled group of
 * key and display-name pairs.
 */
package com.obtefen.desla.mvvm.model.data

import com.squareup.moshi.Json

/**
 * The tag list read from the asset desla_tags.json: tag types, each with its tags. key is the code
 * stored in a profile's self tags, displayName the text shown for it.
 */
data class DatingTagData(
    @Json(name = "data")
    val data: List<TagType>?
) {
    data class TagType(
        @Json(name = "title")
        val title: String?,
        @Json(name = "items")
        val items: List<Tag>
    ) {
        /**
         * To show a stored self tag, find the Tag whose key equals it and use its displayName.
         */
        data class Tag(
            @Json(name = "key")
            val key: String,
            @Json(name = "display_name")
            val displayName: String
        )
    }
}
