package app.di3

import io.a_2
import lo.Scope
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
