/*
 * Builds a DatingUserRepository for Koin, resolving its remote and local arguments from the scope
 * by their declared parameter types, and ignores the passed parameters.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dating.repository.DatingUserRepository

object CombinedRepositoryProvider
    : Function2<Scope, ParametersHolder, DatingUserRepository> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DatingUserRepository {

        return DatingUserRepository(
            remote = scope.get(),
            local = scope.get()
        )
    }
}
