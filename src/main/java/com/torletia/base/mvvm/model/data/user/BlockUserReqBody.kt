package com.torletia.base.mvvm.model.data.user

import com.squareup.moshi.Json as p_2

/**
 * The only JSON key is "block", so the body is {"block": true} or {"block": false}.
 */
data class BlockUserReqBody
(
        @p_2(name = "block") val block: Boolean
)
