package app.di3

import com.obtefen.desla.mvvm.model.datasource.UserInfoDataSource
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object CacheDataSourceProvider : Function2<Scope, a_2, UserInfoDataSource> {

    /**
     * Builds a new UserInfoDataSource on every call; scope and params are unused.
     */
    override fun invoke(
        scope: Scope,

        params: a_2
    ): UserInfoDataSource {

        return UserInfoDataSource()
    }
}
