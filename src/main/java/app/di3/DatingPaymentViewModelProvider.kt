/*
 * Koin definition that returns a new DatingPaymentViewModel on each invoke, reading nothing from
 * the scope or params.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.billing2.DatingPaymentViewModel

object DatingPaymentViewModelProvider : Function2<Scope, ParametersHolder, DatingPaymentViewModel> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): DatingPaymentViewModel {

        return DatingPaymentViewModel()
    }
}
