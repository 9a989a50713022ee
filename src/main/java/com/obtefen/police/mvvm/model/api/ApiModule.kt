package com.obtefen.police.mvvm.model.api

import org.koin.dsl.module
import retrofit2.Retrofit

val apiModule = module {
    // Builds ApiServices from the Retrofit instance held by the scope
    single { ApiServices(get<Retrofit>()) }
}
