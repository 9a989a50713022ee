/*
 * Moshi adapter for Gender: only the exact Male value decodes as Male, while null and every other
 * string decode as Female.
 */
package com.torletia.core.module.network.adapter

import app.model.Gender
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class GenderAdapter {
    @FromJson
    fun fromJson(gender: String?): Gender {
        return when (gender) {
            Gender.Male.value -> Gender.Male
            else -> Gender.Female
        }
    }

    @ToJson
    fun toJson(gender: Gender): String {
        return gender.value
    }
}
