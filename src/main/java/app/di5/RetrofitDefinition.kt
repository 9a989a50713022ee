/*
 * Assembles Retrofit from the Moshi and OkHttpClient singletons, wrapping Moshi in
 * ErrorHandlingConverterFactory and adding ResultCallAdapterFactory.
 */
package app.di5

import app.net.calladapter.ResultCallAdapterFactory
import app.net.converter.ErrorHandlingConverterFactory
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RetrofitDefinition {

    fun define(scope: Scope, params: ParametersHolder): Retrofit {
        val converterFactory: Moshi = scope.get()
        val okHttpClient: OkHttpClient = scope.get()
        // Retrofit's build() requires a base URL, and relative endpoint paths resolve against it.
        return Retrofit.Builder()
            .baseUrl("https://www.google.com")
            .addConverterFactory(ErrorHandlingConverterFactory(converterFactory))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .client(okHttpClient)
            .build()
    }

}
