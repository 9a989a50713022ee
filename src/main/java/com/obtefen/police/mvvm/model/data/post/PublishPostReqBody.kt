package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json as p_2

/**
 * Only departmentsTag and facilityTag default to empty lists, so callers may leave them out. Every
 * other list must be passed, even when empty, and only title may be null.
 */
data class PublishPostReqBody(
    @p_2(name = "title") val title: String?,
    @p_2(name = "text") val text: String,
    @p_2(name = "medias") val medias: List<String>,
    @p_2(name = "departments_tag") val departmentsTag: List<String> = listOf(),
    @p_2(name = "facility_tag") val facilityTag: List<String> = listOf(),
    @p_2(name = "category") val category: String,
    @p_2(name = "is_anonymous") val isAnonymous: Boolean,
    @p_2(name = "contains_vote") val containsVote: Boolean,
    @p_2(name = "vote_options") val voteOptions: List<String>,
    @p_2(name = "tags") val tags: List<String>
)
