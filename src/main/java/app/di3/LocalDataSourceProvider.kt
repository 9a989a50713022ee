/*
 * Koin definition that builds a new DatingChatRemoteDataSource with no arguments on each invoke,
 * so the scope and params go unused.
 */
package app.di3

import com.obtefen.desla.mvvm.model.datasource.DatingChatRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocalDataSourceProvider : Function2<Scope, ParametersHolder, DatingChatRemoteDataSource> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): DatingChatRemoteDataSource {

        return DatingChatRemoteDataSource()
    }
}
