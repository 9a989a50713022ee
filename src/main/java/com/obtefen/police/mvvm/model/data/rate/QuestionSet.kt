package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json as JsonName

/**
 * Entries may be any Question subclass, such as ScoreQuestion, sharing one set id.
 */
data class QuestionSet(
    @JsonName(name = "id")
    val id: Int,
    @JsonName(name = "questions")
    val questions: List<Question>,
)
