package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json as JsonName
import types.AnswerType

/**
 * Holds a free-text reply; question_id ties it to its question.
 */
data class CommentAnswer(
    @JsonName(name = "question_id") override val questionId: Int,
    @JsonName(name = "comment") val comment: String
) : Answer(questionId = questionId, type = AnswerType.Comment.value){

}
