package app.di3

import org.koin.android.ext.koin.androidApplication
import com.obtefen.desla.mvvm.model.datasource.DatingPaymentRemoteDataSource
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object NetworkDataSourceProvider : Function2<Scope, a_2, DatingPaymentRemoteDataSource> {

    override fun invoke(
        scope: Scope,

        params: a_2
    ): DatingPaymentRemoteDataSource {

        // The accessor comes from CoroutineResults rather than scope.get; each call wraps it anew.
        val apiAccessor = scope.androidApplication()
        return DatingPaymentRemoteDataSource(apiAccessor)
    }
}
