/*
 * Builds a DatingBillingRepository for Koin, resolving its remote argument from the scope by the
 * constructor's parameter type; params is not read.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dating.repository.DatingBillingRepository

object NetworkRepositoryProvider
    : Function2<Scope, ParametersHolder, DatingBillingRepository> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DatingBillingRepository {

        return DatingBillingRepository(
            remote = scope.get()
        )
    }
}
