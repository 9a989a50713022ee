/*
 * Moshi adapter that reads a nullable JSON string into an AcademicDegree through
 * AcademicDegree.from and writes back its value string.
 */
package com.obtefen.desla.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import dating2.AcademicDegree

class AcademicDegreeAdapter {
    @FromJson
    fun fromJson(
        value: String?,
    ): AcademicDegree? = AcademicDegree.from(value)

    @ToJson
    fun toJson(
        academicDegree: AcademicDegree,
    ): String = academicDegree.value
}
