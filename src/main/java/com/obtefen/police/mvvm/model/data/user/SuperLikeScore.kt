package com.obtefen.police.mvvm.model.data.user

import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.squareup.moshi.Json as p_2

/**
 * Pairs a user with an integer score; the user is never null.
 */
data class SuperLikeScore(
        @p_2(name = "user") val user: UserSimpleInfo,
        @p_2(name = "score") val score: Int
)
