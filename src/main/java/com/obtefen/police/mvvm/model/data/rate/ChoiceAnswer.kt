/*
 * Choice answer: the chosen option strings go under the JSON key option, and the type is always
 * AnswerType.Choice's value.
 */
package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json
import types.AnswerType

data class ChoiceAnswer(
    @Json(name = "question_id") override val questionId: Int,
    @Json(name = "option") val options: List<String>
) : Answer(questionId = questionId, type = AnswerType.Choice.value){

}
