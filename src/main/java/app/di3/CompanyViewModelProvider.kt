/*
 * Koin definition that returns a new CompanyViewModel on each invoke, taking nothing from the
 * scope or params.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.billing2.CompanyViewModel

object CompanyViewModelProvider : Function2<Scope, ParametersHolder, CompanyViewModel> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): CompanyViewModel {

        return CompanyViewModel()
    }
}
