package com.obtefen.desla.mvvm.model.data

import com.squareup.moshi.Json as p_2

/**
 * Pairs the user list with an expiry timestamp kept in Info.
 */
data class DatingMatchingUsersData(
    @p_2(name = "info")
    val info: Info,
    @p_2(name = "data")
    val data: List<DatingUser>
) {
    data class Info(
        @p_2(name = "expired_at")
        val expiredAt: Long
    )
}
