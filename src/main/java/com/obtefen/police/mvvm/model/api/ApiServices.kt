/*
 * Extends the base API holder with five Retrofit service proxies, all built from the same Retrofit
 * instance. Each proxy is created lazily on first access and reused for every later read.
 */
package com.obtefen.police.mvvm.model.api

import com.torletia.base.mvvm.model.api.ApiServices as BaseApi
import retrofit2.Retrofit

class ApiServices(private val retrofit: Retrofit) : BaseApi(retrofit) {
    val accountApi: UserApi by lazy { retrofit.create(UserApi::class.java) }

    val mainApi: PostApi by lazy { retrofit.create(PostApi::class.java) }

    val notificationApi: NotificationApi by lazy { retrofit.create(NotificationApi::class.java) }

    val rateApi: RateApi by lazy { retrofit.create(RateApi::class.java) }

    val playListApi: PlaylistApi by lazy { retrofit.create(PlaylistApi::class.java) }
}
