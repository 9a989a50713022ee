/*
 * Moshi model for one playlist entry, linking a post by param_id and type, with timestamps;
 * createdAt satisfies the Keyed interface from the paging package.
 */
package com.obtefen.police.mvvm.model.data.playlist

import app.feed.PostType

import com.obtefen.police.mvvm.model.data.post.PostInfo

import com.squareup.moshi.Json

import paging.Keyed

data class PlaylistEntityData(
    @Json(name = "param_id")
    val paramId: String,
    @Json(name = "type")
    val type: PostType?,
    @Json(name = "post")
    val post: PostInfo?,
    @Json(name = "collected_at")
    val collectedAt: Long,
    @Json(name = "created_at")
    override val createdAt: Long
) : Keyed
