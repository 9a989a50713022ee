package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json as JsonName
import types.AnswerType

/**
 * Choice question whose type is fixed; choice lists the options a ChoiceAnswer may pick.
 */
data class ChoiceQuestion(
        @JsonName(name = "id") override val id: Int,
        @JsonName(name = "payload") override val payload: String,
        @JsonName(name = "category") override val category: String,
        @JsonName(name = "choice") val choice: List<Option>
) : Question(id = id, payload = payload, category = category, type = AnswerType.Choice.value) {

    /**
     * Option ids are Strings, unlike Int question ids.
     */
    data class Option(
            @JsonName(name = "id") val id: String,
            @JsonName(name = "name") val name: String
    )

}
