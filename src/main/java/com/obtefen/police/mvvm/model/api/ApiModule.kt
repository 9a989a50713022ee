package com.obtefen.police.mvvm.model.api

import kotlin.jvm.internal.e0_2
import retrofit2.Retrofit

val apiModule: ho.a_2 = e0_2.r0 { module: ho.a_2 ->
    // Builds ApiServices from the Retrofit instance held by the scope
    val definition: (lo.h_2, io.a_2) -> ApiServices = { scope, _ ->
        ApiServices(scope.a(null, Retrofit::class, null) as Retrofit)
    }
    val scopeQualifier = ko.a_2.c
    val beanDefinition = do_.a_2(scopeQualifier, ApiServices::class, definition, 1)
    val factory = a2.b_2.j(beanDefinition, module, e0_2.b0(beanDefinition.b, null, scopeQualifier), false)
    // The factory is added to module.b only when module.a is true. Otherwise ApiServices is not
    // registered.
    if (module.a) {
        module.b.add(factory)
    }
}
