/*
 * Request body that Moshi serializes to JSON for publishing a post, mapping each camelCase
 * property to its snake_case key through @Json.
 */
package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json

/**
 * Only title may be null, and the two tag lists default to empty when the caller omits them.
 */
data class PublishPostReqBody(
    @Json(name = "title") val title: String?,
    @Json(name = "text") val text: String,
    @Json(name = "medias") val medias: List<String>,
    @Json(name = "departments_tag") val departmentsTag: List<String> = listOf(),
    @Json(name = "facility_tag") val facilityTag: List<String> = listOf(),
    @Json(name = "category") val category: String,
    @Json(name = "is_anonymous") val isAnonymous: Boolean,
    @Json(name = "contains_vote") val containsVote: Boolean,
    @Json(name = "vote_options") val voteOptions: List<String>,
    @Json(name = "tags") val tags: List<String>
)
