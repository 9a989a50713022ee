/*
 * Lets Moshi read post type strings into PostType, treating null as empty, and writes them back as
 * value.
 */
package com.obtefen.police.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.feed.PostType

class PlaylistItemTypeAdapter {

    @FromJson
    fun fromJson(value: String?): PostType? {
        return PostType.from(value.orEmpty())
    }

    @ToJson
    fun toJson(type: PostType): String {
        return type.value
    }
}
