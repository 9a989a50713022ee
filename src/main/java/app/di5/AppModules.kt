/*
 * Registers Moshi, the OkHttp client and Retrofit as Koin singletons.
 */
package app.di5

import org.koin.dsl.module

val appModule = module {
    single { ConverterFactoryDefinition.define(this, it) }
    single { HttpClientDefinition.define(this, it) }
    single { RetrofitDefinition.define(this, it) }
}
