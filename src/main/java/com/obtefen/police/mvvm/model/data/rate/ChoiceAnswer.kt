package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json as JsonName
import types.AnswerType

/**
 * The question_type is fixed by the constructor, so callers never supply it.
 */
data class ChoiceAnswer(
    @JsonName(name = "question_id") override val questionId: Int,
    @JsonName(name = "option") val options: List<String>
) : Answer(questionId = questionId, type = AnswerType.Choice.value){

}
