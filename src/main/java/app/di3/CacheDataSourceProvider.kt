package app.di3

import com.obtefen.desla.mvvm.model.datasource.UserInfoDataSource
import io.a_2
import lo.Scope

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
