package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json as JsonName

/**
 * @property id Question's id.
 * @property payload Statement of the question.
 * @property category Section the question belongs to.
 * @property type See [AnswerType].
 *
 * @see [QuestionSet]
 */
sealed class Question(
    @JsonName(name = "id")
    open val id: Int,
    @JsonName(name = "payload")
    open val payload: String,
    @JsonName(name = "category")
    open val category: String,
    @JsonName(name = "question_type")
    val type: String,
)
