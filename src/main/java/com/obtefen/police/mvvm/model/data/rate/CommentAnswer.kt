/*
 * Free-text answer whose type is pinned to AnswerType.Comment's value; callers supply only
 * questionId and comment.
 */
package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json
import types.AnswerType

data class CommentAnswer(
    @Json(name = "question_id") override val questionId: Int,
    @Json(name = "comment") val comment: String
) : Answer(questionId = questionId, type = AnswerType.Comment.value){

}
