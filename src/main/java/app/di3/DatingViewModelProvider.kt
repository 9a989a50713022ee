/*
 * Koin definition that returns a new DatingViewModel on each invoke, taking nothing from the scope
 * or params.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.billing2.DatingViewModel

object DatingViewModelProvider : Function2<Scope, ParametersHolder, DatingViewModel> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): DatingViewModel {

        return DatingViewModel()
    }
}
