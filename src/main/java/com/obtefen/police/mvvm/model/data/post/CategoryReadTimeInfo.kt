package com.obtefen.police.mvvm.model.data.post

import json.JsonName

/**
 * Pairs one category name with one Long timestamp under JSON keys category and timestamp.
 */
data class CategoryReadTimeInfo (
        @JsonName("category") val category: String,
        @JsonName("timestamp") val timestamp: Long
)
