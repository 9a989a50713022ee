/*
 * Moshi maps JSON "id" and "questions" keys onto this set.
 */
package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json

data class QuestionSet(
    @Json(name = "id")
    val id: Int,
    @Json(name = "questions")
    val questions: List<Question>,
)
