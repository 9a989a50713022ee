package com.obtefen.police.mvvm.model.data.rate

import types.AnswerType
import com.squareup.moshi.Json

/**
 * @property rate Rate score given to the associated question.
 */
data class ScoreAnswer(
    @Json(name = "question_id")
    override val questionId: Int,
    @Json(name = "rate")
    val rate: Int,
) : Answer(questionId = questionId, type = AnswerType.Score.value)
