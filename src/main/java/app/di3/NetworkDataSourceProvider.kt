/*
 * Builds a DatingPaymentRemoteDataSource for Koin from the Android Application held by the scope.
 */
package app.di3

import org.koin.android.ext.koin.androidApplication
import com.obtefen.desla.mvvm.model.datasource.DatingPaymentRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkDataSourceProvider : Function2<Scope, ParametersHolder, DatingPaymentRemoteDataSource> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): DatingPaymentRemoteDataSource {

        // androidApplication() reads the Application that was given to Koin at startup, so the
        // definition requires that context to have been supplied.
        val apiAccessor = scope.androidApplication()
        return DatingPaymentRemoteDataSource(apiAccessor)
    }
}
