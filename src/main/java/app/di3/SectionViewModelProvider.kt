package app.di3

import io.a_2
import lo.Scope
import viewmodel.SectionViewModel

object SectionViewModelProvider : Function2<Scope, a_2, SectionViewModel> {

    /**
     * Builds a new SectionViewModel on every call; scope and params are unused.
     */
    override fun invoke(
        scope: Scope,

        params: a_2
    ): SectionViewModel {

        return SectionViewModel()
    }
}
