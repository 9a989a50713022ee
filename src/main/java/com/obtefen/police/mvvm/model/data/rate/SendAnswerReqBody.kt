package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json as p_2
import app.model.Gender

/**
 * Age is carried as text, while questionSetId is numeric; answers hold every reply in one request.
 */
data class SendAnswerReqBody(
    @p_2(name = "company_id") val companyId: String,
    @p_2(name = "department") val department: String,
    @p_2(name = "job_title") val jobTitle: String,
    @p_2(name = "job_type") val jobType: String,
    @p_2(name = "age") val age: String,
    @p_2(name = "gender") val gender: Gender,
    @p_2(name = "question_set_id") val questionSetId: Int,
    @p_2(name = "answers") val answers: List<Answer>) {
}
