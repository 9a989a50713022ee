package app.di3

import channel.CoroutineResults
import com.obtefen.desla.mvvm.model.datasource.DatingPaymentRemoteDataSource
import io.a_2
import lo.Scope

object NetworkDataSourceProvider : Function2<Scope, a_2, DatingPaymentRemoteDataSource> {

    override fun invoke(
        scope: Scope,

        params: a_2
    ): DatingPaymentRemoteDataSource {

        // The accessor comes from CoroutineResults rather than scope.get; each call wraps it anew.
        val apiAccessor = CoroutineResults.resolve(scope)
        return DatingPaymentRemoteDataSource(apiAccessor)
    }
}
