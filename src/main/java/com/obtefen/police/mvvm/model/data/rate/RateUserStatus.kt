package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json

/**
 * @property hasReviewed `true` if the user has submitted a review before, or
 * `false` otherwise.
 */
data class RateUserStatus(
    @Json(name = "has_reviewed")
    val hasReviewed: Boolean,
)
