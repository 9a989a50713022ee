/*
 * Koin definition that returns a new DatingFilterViewModel on each invoke, reading nothing from
 * the scope or params.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.billing2.DatingFilterViewModel

object DatingFilterViewModelProvider : Function2<Scope, ParametersHolder, DatingFilterViewModel> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): DatingFilterViewModel {

        return DatingFilterViewModel()
    }
}
