package com.obtefen.police.mvvm.model.data.post

import com.squareup.moshi.Json as JsonName

/**
 * Pairs one category name with one Long timestamp under JSON keys category and timestamp.
 */
data class CategoryReadTimeInfo (
        @JsonName(name = "category") val category: String,
        @JsonName(name = "timestamp") val timestamp: Long
)
