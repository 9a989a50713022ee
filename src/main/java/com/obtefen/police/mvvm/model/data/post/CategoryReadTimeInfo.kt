/*
 * Pairs a category name with a Long timestamp, mapped through Moshi.
 */
package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json

data class CategoryReadTimeInfo (
        @Json(name = "category") val category: String,
        @Json(name = "timestamp") val timestamp: Long
)
