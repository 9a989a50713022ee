/*
 * Holds one rate record that Moshi decodes from snake_case JSON keys, linking a user id, question
 * id and company id to an integer rate, with creation, update and deleted values kept as raw Int
 * fields.
 */
package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json

data class Rate(
    @Json(name = "id")
    val id: Long,
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "question_id")
    val questionId: String,
    @Json(name = "rate")
    val rate: Int,
    @Json(name = "company_id")
    val companyId: Int,
    @Json(name = "created_at")
    val createdAt: Int,
    @Json(name = "updated_at")
    val updatedAt: Int,
    @Json(name = "deleted")
    val deleted: Int,
)
