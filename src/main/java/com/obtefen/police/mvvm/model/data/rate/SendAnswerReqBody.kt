/*
 * Holds a survey answer submission with respondent details, which Moshi maps to JSON using the
 * snake_case keys in each @Json annotation.
 */
package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json
import app.model.Gender

/**
 * The JSON form of gender depends on the Moshi adapter for Gender.
 */
data class SendAnswerReqBody(
    @Json(name = "company_id") val companyId: String,
    @Json(name = "department") val department: String,
    @Json(name = "job_title") val jobTitle: String,
    @Json(name = "job_type") val jobType: String,
    @Json(name = "age") val age: String,
    @Json(name = "gender") val gender: Gender,
    @Json(name = "question_set_id") val questionSetId: Int,
    @Json(name = "answers") val answers: List<Answer>) {
}
