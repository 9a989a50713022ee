/*
 * Moshi adapter that reads a nullable JSON string into a DayOff through DayOff.from and writes
 * back its value.
 */
package com.obtefen.desla.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import dating2.DayOff

class OffDayAdapter {
    @FromJson
    fun fromJson(
        value: String?,
    ): DayOff? = DayOff.from(value)

    @ToJson
    fun toJson(
        offDay: DayOff,
    ): String = offDay.value
}
