/*
 * Koin definition that returns a new DatingAccountViewModel on each invoke, reading nothing from
 * the scope or params.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.billing2.DatingAccountViewModel

object DatingAccountViewModelProvider : Function2<Scope, ParametersHolder, DatingAccountViewModel> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): DatingAccountViewModel {

        return DatingAccountViewModel()
    }
}
