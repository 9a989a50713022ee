package com.obtefen.police.mvvm.model.data.rate

import types.AnswerType
import com.squareup.moshi.Json

/**
 * @property id Question's id.
 * @property payload Statement of the question.
 * @property category Section the question belongs to.
 */
data class ScoreQuestion(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "payload")
    override val payload: String,
    @Json(name = "category")
    override val category: String,
) : Question(id = id, payload = payload, category = category, type = AnswerType.Score.value)
