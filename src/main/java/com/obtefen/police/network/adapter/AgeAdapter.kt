/*
 * Lets Moshi map age group strings to AgeGroup and back, and reads a null string as empty.
 */
package com.obtefen.police.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.feed.AgeGroup

class AgeAdapter {

    @FromJson
    fun fromJson(jobTitle: String?): AgeGroup? {
        return AgeGroup.from(jobTitle.orEmpty())
    }

    @ToJson
    fun toJson(age: AgeGroup): String {
        return age.key
    }
}
