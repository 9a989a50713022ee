package app.di3

import io.a_2
import lo.Scope
import app.dating.repository.DatingBillingRepository

object NetworkRepositoryProvider
    : Function2<Scope, a_2, DatingBillingRepository> {

    // Builds a new repository per call, resolving its data source from the scope.
    override fun invoke(
        scope: Scope,
        params: a_2
    ): DatingBillingRepository {

        return DatingBillingRepository(
            remoteDataSource = scope.get()
        )
    }
}
