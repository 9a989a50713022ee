package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json

/**
 * @property id Question's id.
 * @property payload Statement of the question.
 * @property category Section the question belongs to.
 * @property type See [AnswerType].
 *
 * @see [QuestionSet]
 */
sealed class Question(
    @Json(name = "id")
    open val id: Int,
    @Json(name = "payload")
    open val payload: String,
    @Json(name = "category")
    open val category: String,
    @Json(name = "question_type")
    val type: String,
)
