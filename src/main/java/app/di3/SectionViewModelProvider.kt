package app.di3

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.billing2.RegistrationViewModel as SectionViewModel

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
