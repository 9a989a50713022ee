/*
 * Choice question whose type is fixed to AnswerType.Choice's value; the options it offers come
 * from the JSON choice list.
 */
package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json
import types.AnswerType

data class ChoiceQuestion(
        @Json(name = "id") override val id: Int,
        @Json(name = "payload") override val payload: String,
        @Json(name = "category") override val category: String,
        @Json(name = "choice") val choice: List<Option>
) : Question(id = id, payload = payload, category = category, type = AnswerType.Choice.value) {

    /**
     * One option, identified by a string id and shown by name.
     */
    data class Option(
            @Json(name = "id") val id: String,
            @Json(name = "name") val name: String
    )

}
