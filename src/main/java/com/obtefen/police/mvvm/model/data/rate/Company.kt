/*
 * Company record mapped from snake_case JSON keys, holding location, contact details, a Google
 * rating with its count, and a separate rate with its own count.
 */
package com.obtefen.police.mvvm.model.data.rate

import com.squareup.moshi.Json

/**
 * picture and tags are the only nullable fields, so callers must handle null for these two.
 */
data class Company(
    @Json(name = "company_id") val companyId: String,
    @Json(name = "company_key") val companyKey: String,
    @Json(name = "location") val location: String,
    @Json(name = "name") val name: String,
    @Json(name = "address") val address: String,
    @Json(name = "tel") val tel: String,
    @Json(name = "picture") val picture: String?,
    @Json(name = "google_rate") val googleRate: Double,
    @Json(name = "google_rate_count") val googleRateCount: Long,
    @Json(name = "tags") val tags: List<String>?,
    @Json(name = "updated_at") val updatedAt: Long,
    @Json(name = "rate") val rate: Double,
    @Json(name = "rate_count") val rateCount: Long,
    @Json(name = "district") val district: String
)
