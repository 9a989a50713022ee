package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json as JsonName

/**
 * Sealed, so every answer kind lives in this module and a when over Answer can be exhaustive.
 */
sealed class Answer(
    @JsonName(name = "question_id") open val questionId: Int,
    @JsonName(name = "question_type") val type: String
)
