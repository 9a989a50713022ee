package com.torletia.core.module.network.adapter

import app.model.ReviewStatus
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ReviewStatusAdapter {
    @FromJson
    fun fromJson(reviewStatus: String?): ReviewStatus {
        // Only the exact Passed, Rejected or PassWithExpired values map to those statuses. Null
        // and any unknown string decode as InReview.
        return when (reviewStatus) {
            ReviewStatus.Passed.value -> ReviewStatus.Passed
            ReviewStatus.Rejected.value -> ReviewStatus.Rejected
            ReviewStatus.PassWithExpired.value -> ReviewStatus.PassWithExpired
            else -> ReviewStatus.InReview
        }
    }

    @ToJson
    fun toJson(reviewStatus: ReviewStatus): String {
        return reviewStatus.value
    }
}
