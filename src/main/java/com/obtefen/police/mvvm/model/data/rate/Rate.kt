package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json as JsonName

/**
 * Here questionId is a String and companyId an Int, unlike ScoreAnswer and CompanyComment.
 */
data class Rate(
    @JsonName(name = "id")
    val id: Long,
    @JsonName(name = "user_id")
    val userId: String,
    @JsonName(name = "question_id")
    val questionId: String,
    @JsonName(name = "rate")
    val rate: Int,
    @JsonName(name = "company_id")
    val companyId: Int,
    @JsonName(name = "created_at")
    val createdAt: Int,
    @JsonName(name = "updated_at")
    val updatedAt: Int,
    @JsonName(name = "deleted")
    val deleted: Int,
)
