/*
 * Request body for a report, with `type` sent under the JSON key obj.
 */
package com.torletia.base.mvvm.model.data.report

import com.squareup.moshi.Json

data class ReportReqBody
(
        @Json(name = "obj") val type: String,
        @Json(name = "reason") val reason: String,
        @Json(name = "param_id") val id: String
)
