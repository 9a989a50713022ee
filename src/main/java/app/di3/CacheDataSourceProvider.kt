/*
 * Koin definition that builds a new UserInfoDataSource with no arguments on each invoke, using
 * neither the scope nor params.
 */
package app.di3

import com.obtefen.desla.mvvm.model.datasource.UserInfoDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheDataSourceProvider : Function2<Scope, ParametersHolder, UserInfoDataSource> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): UserInfoDataSource {

        return UserInfoDataSource()
    }
}
