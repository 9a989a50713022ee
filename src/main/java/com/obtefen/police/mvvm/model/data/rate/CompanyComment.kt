package com.obtefen.police.mvvm.model.data.rate

import app.feed.AgeGroup
import app.model.Gender
import career.Job
import com.squareup.moshi.Json as JsonName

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
    @JsonName(name = "rate_id")
    val rateId: Long,
    @JsonName(name = "company_id")
    val companyId: String,
    @JsonName(name = "company")
    val company: Company,
    @JsonName(name = "job_title")
    val jobTitle: Job,
    @JsonName(name = "age")
    val age: AgeGroup?,
    @JsonName(name = "gender")
    val gender: Gender,
    @JsonName(name = "rate")
    val rate: Float,
    @JsonName(name = "comment")
    val comment: String,
    @JsonName(name = "likes")
    var likes: Int,
    @JsonName(name = "replies")
    val replies: Int,
    @JsonName(name = "liked")
    var liked: Boolean,
)
