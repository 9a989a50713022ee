package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json as p_2

/**
 * Options defaults to null, which is distinct from an empty list. Total and isVoted are var so
 * they can change in place.
 */
data class Votes(
    @p_2(name = "total") var total: Int,
    @p_2(name = "is_voted") var isVoted: Boolean,
    @p_2(name = "options") val options: List<Option>? = null
) {
    data class Option(
        @p_2(name = "id") val id: String,
        @p_2(name = "title") val title: String,
        @p_2(name = "voted") var voted: Int,
        @p_2(name = "is_voted") var isVoted: Boolean
    )
}
