package app.di3

import com.obtefen.desla.mvvm.model.datasource.DatingChatRemoteDataSource
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object LocalDataSourceProvider : Function2<Scope, a_2, DatingChatRemoteDataSource> {

    /**
     * Builds a new DatingChatRemoteDataSource on every call; scope and params are unused.
     */
    override fun invoke(
        scope: Scope,

        params: a_2
    ): DatingChatRemoteDataSource {

        return DatingChatRemoteDataSource()
    }
}
