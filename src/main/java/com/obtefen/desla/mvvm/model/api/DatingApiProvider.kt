/*
 * Extends ApiServices with the shared Retrofit instance and lazily creates the DatingApi and
 * PaymentApi proxies, each built once on first access.
 */
package com.obtefen.desla.mvvm.model.api

import com.torletia.base.mvvm.model.api.ApiServices
import com.torletia.base.mvvm.model.api.PaymentApi
import retrofit2.Retrofit

class DatingApiProvider(private val retrofit: Retrofit) : ApiServices(retrofit) {

    val datingApi : DatingApi by lazy{
        retrofit.create(DatingApi::class.java)
    }

    val paymentApi : PaymentApi by lazy{
        retrofit.create(PaymentApi::class.java)
    }
}
