package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json as JsonName

/**
 * Only picture and tags may be null. Google and in-app ratings are kept apart, each with its own
 * count.
 */
data class Company(
    @JsonName(name = "company_id") val companyId: String,
    @JsonName(name = "company_key") val companyKey: String,
    @JsonName(name = "location") val location: String,
    @JsonName(name = "name") val name: String,
    @JsonName(name = "address") val address: String,
    @JsonName(name = "tel") val tel: String,
    @JsonName(name = "picture") val picture: String?,
    @JsonName(name = "google_rate") val googleRate: Double,
    @JsonName(name = "google_rate_count") val googleRateCount: Long,
    @JsonName(name = "tags") val tags: List<String>?,
    @JsonName(name = "updated_at") val updatedAt: Long,
    @JsonName(name = "rate") val rate: Double,
    @JsonName(name = "rate_count") val rateCount: Long,
    @JsonName(name = "district") val district: String
)
