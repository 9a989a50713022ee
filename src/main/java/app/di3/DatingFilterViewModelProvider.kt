package app.di3

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.billing2.DatingFilterViewModel

object DatingFilterViewModelProvider : Function2<Scope, a_2, DatingFilterViewModel> {

    /**
     * Builds a new DatingFilterViewModel on every call; scope and params are unused.
     */
    override fun invoke(
        scope: Scope,

        params: a_2
    ): DatingFilterViewModel {

        return DatingFilterViewModel()
    }
}
