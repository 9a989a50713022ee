package com.obtefen.police.mvvm.model.data.login

import com.torletia.base.mvvm.model.data.rate.Character
import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import com.squareup.moshi.Json as p_2

/**
 * Only data must be present in the response; inReviewAndroid and company may be absent or null.
 */
data class SignUpResBody(
    @p_2(name = "data") val data: UserDetailInfo,
    @p_2(name = "in_review_android") val inReviewAndroid: String?,
    @p_2(name = "company") val company: Character?
)
