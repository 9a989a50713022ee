/*
 * Sealed answer base whose subclasses each fix the question_type string.
 */
package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json

sealed class Answer(
    @Json(name = "question_id") open val questionId: Int,
    @Json(name = "question_type") val type: String
)
