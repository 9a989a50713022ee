package app.di3

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.billing2.DatingAccountViewModel

object DatingAccountViewModelProvider : Function2<Scope, a_2, DatingAccountViewModel> {

    /**
     * Builds a new DatingAccountViewModel on every call; scope and params are unused.
     */
    override fun invoke(
        scope: Scope,

        params: a_2
    ): DatingAccountViewModel {

        return DatingAccountViewModel()
    }
}
