/*
 * Moshi adapter that reads a nullable JSON string into a RelationshipStatus through
 * RelationshipStatus.from and writes back its value string.
 */
package com.obtefen.desla.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import dating2.RelationshipStatus

class RelationAdapter {
    @FromJson
    fun fromJson(
        value: String?,
    ): RelationshipStatus? = RelationshipStatus.from(value)

    @ToJson
    fun toJson(
        relation: RelationshipStatus,
    ): String = relation.value
}
