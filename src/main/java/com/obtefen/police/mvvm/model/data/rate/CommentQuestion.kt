/*
 * Free-text question that adds no fields of its own and only passes AnswerType.Comment's value as
 * the type to Question.
 */
package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json
import types.AnswerType

data class CommentQuestion(
        @Json(name = "id") override val id: Int,
        @Json(name = "payload") override val payload: String,
        @Json(name = "category") override val category: String
) : Question(id = id, payload = payload, category = category, type = AnswerType.Comment.value)
