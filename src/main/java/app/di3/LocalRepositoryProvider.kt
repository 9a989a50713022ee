/*
 * Builds a DatingChatRepository for Koin, resolving its remote argument from the scope by the
 * constructor's parameter type; params is not read.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dating.repository.DatingChatRepository

object LocalRepositoryProvider
    : Function2<Scope, ParametersHolder, DatingChatRepository> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DatingChatRepository {

        return DatingChatRepository(
            remote = scope.get()
        )
    }
}
