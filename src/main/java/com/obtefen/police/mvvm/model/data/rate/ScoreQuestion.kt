package com.obtefen.police.mvvm.model.data.rate

import types.AnswerType
import com.squareup.moshi.Json as JsonName

/**
 * @property id Question's id.
 * @property payload Statement of the question.
 * @property category Section the question belongs to.
 */
data class ScoreQuestion(
    @JsonName(name = "id")
    override val id: Int,
    @JsonName(name = "payload")
    override val payload: String,
    @JsonName(name = "category")
    override val category: String,
) : Question(id = id, payload = payload, category = category, type = AnswerType.Score.value)
