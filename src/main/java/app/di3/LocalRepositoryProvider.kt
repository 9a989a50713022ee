package app.di3

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.dating.repository.DatingChatRepository

object LocalRepositoryProvider
    : Function2<Scope, a_2, DatingChatRepository> {

    // Builds a new repository per call, resolving its remote source from the scope.
    override fun invoke(
        scope: Scope,
        params: a_2
    ): DatingChatRepository {

        return DatingChatRepository(
            remote = scope.get()
        )
    }
}
