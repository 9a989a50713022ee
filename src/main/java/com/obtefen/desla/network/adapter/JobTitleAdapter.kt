/*
 * Moshi adapter that reads a nullable JSON string into a non-null Job through Job.from and writes
 * back its value.
 */
package com.obtefen.desla.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import career.Job

class JobTitleAdapter {
    @FromJson
    fun fromJson(
        value: String?,
    ): Job = Job.from(value)

    @ToJson
    fun toJson(
        jobTitle: Job,
    ): String = jobTitle.value
}
