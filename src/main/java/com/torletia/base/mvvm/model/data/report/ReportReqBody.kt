package com.torletia.base.mvvm.model.data.report

import com.squareup.moshi.Json as p_2

/**
 * The property names differ from the JSON keys: type is sent as "obj" and id as "param_id".
 */
data class ReportReqBody
(
        @p_2(name = "obj") val type: String,
        @p_2(name = "reason") val reason: String,
        @p_2(name = "param_id") val id: String
)
