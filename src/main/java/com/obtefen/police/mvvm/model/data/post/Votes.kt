/*
 * Moshi model of vote state, holding a total, an is_voted flag and optional per-option tallies,
 * which are null when absent.
 */
package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json

data class Votes(
    @Json(name = "total") var total: Int,
    @Json(name = "is_voted") var isVoted: Boolean,
    @Json(name = "options") val options: List<Option>? = null
) {
    /**
     * Tally for one option; voted and isVoted are var, so they can be changed in place.
     */
    data class Option(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String,
        @Json(name = "voted") var voted: Int,
        @Json(name = "is_voted") var isVoted: Boolean
    )
}
