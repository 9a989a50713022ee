package app.di3

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.dating.repository.DatingBillingRepository

object NetworkRepositoryProvider
    : Function2<Scope, a_2, DatingBillingRepository> {

    // Builds a new repository per call, resolving its data source from the scope.
    override fun invoke(
        scope: Scope,
        params: a_2
    ): DatingBillingRepository {

        return DatingBillingRepository(
            remote = scope.get()
        )
    }
}
