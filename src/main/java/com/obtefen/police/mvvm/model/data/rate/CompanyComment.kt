package com.obtefen.police.mvvm.model.data.rate

import app.feed.AgeGroup
import app.model.Gender
import career.Job
import com.squareup.moshi.Json

/**
 * @property company The [Company] from which this comment has been collected.
 * @property jobTitle See [Job].
 * @property age See [AgeGroup].
 * @property gender See [Gender].
 * @property rate Rate provided by the user.
 * @property comment A comment represented by a [String] value.
 * @property likes Amount of likes.
 * @property replies Amount of replies.
 * @property liked `true` whether the current user has liked this comment or `false` otherwise.
 */
data class CompanyComment(
    @Json(name = "rate_id")
    val rateId: Long,
    @Json(name = "company_id")
    val companyId: String,
    @Json(name = "company")
    val company: Company,
    @Json(name = "job_title")
    val jobTitle: Job,
    @Json(name = "age")
    val age: AgeGroup?,
    @Json(name = "gender")
    val gender: Gender,
    @Json(name = "rate")
    val rate: Float,
    @Json(name = "comment")
    val comment: String,
    @Json(name = "likes")
    var likes: Int,
    @Json(name = "replies")
    val replies: Int,
    @Json(name = "liked")
    var liked: Boolean,
)
