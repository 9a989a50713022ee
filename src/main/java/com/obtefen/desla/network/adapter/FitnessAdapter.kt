/*
 * Moshi adapter that reads a nullable JSON string into a FitnessFrequency through
 * FitnessFrequency.from and writes back its value string.
 */
package com.obtefen.desla.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import dating2.FitnessFrequency

class FitnessAdapter {
    @FromJson
    fun fromJson(
        value: String?,
    ): FitnessFrequency? = FitnessFrequency.from(value)

    @ToJson
    fun toJson(
        fitness: FitnessFrequency,
    ): String = fitness.value
}
