/*
 * Lazily creates the chat and common Retrofit proxies from one shared Retrofit instance.
 */
package com.torletia.base.mvvm.model.api

import retrofit2.Retrofit

open class ApiServices(private val retrofit: Retrofit) {
    val commonApi: CommonApi by lazy { retrofit.create(CommonApi::class.java) }
    val chatApi: ChatApi by lazy { retrofit.create(ChatApi::class.java) }
}
