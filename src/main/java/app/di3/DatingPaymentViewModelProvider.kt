package app.di3

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.billing2.DatingPaymentViewModel

object DatingPaymentViewModelProvider : Function2<Scope, a_2, DatingPaymentViewModel> {

    /**
     * Builds a new DatingPaymentViewModel on every call; scope and params are unused.
     */
    override fun invoke(
        scope: Scope,

        params: a_2
    ): DatingPaymentViewModel {

        return DatingPaymentViewModel()
    }
}
