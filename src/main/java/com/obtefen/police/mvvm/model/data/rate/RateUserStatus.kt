package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json as JsonName

/**
 * @property hasReviewed `true` if the user has submitted a review before, or
 * `false` otherwise.
 */
data class RateUserStatus(
    @JsonName(name = "has_reviewed")
    val hasReviewed: Boolean,
)
