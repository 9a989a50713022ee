/*
 * Moshi model pairing a user summary read from the "user" key with an integer "score".
 */
package com.obtefen.police.mvvm.model.data.user

import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.squareup.moshi.Json

data class SuperLikeScore(
        @Json(name = "user") val user: UserSimpleInfo,
        @Json(name = "score") val score: Int
)
