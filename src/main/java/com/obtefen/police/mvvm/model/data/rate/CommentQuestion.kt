package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json as JsonName
import types.AnswerType

/**
 * Carries only the shared Question fields, with no option list.
 */
data class CommentQuestion(
        @JsonName(name = "id") override val id: Int,
        @JsonName(name = "payload") override val payload: String,
        @JsonName(name = "category") override val category: String
) : Question(id = id, payload = payload, category = category, type = AnswerType.Comment.value)
