package app.di3

import io.a_2
import lo.Scope
import viewmodel.DatingViewModel

object DatingViewModelProvider : Function2<Scope, a_2, DatingViewModel> {

    /**
     * Builds a new DatingViewModel on every call; scope and params are unused.
     */
    override fun invoke(
        scope: Scope,

        params: a_2
    ): DatingViewModel {

        return DatingViewModel()
    }
}
