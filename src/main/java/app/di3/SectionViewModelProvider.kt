/*
 * Koin definition that returns a new RegistrationViewModel, imported here under the alias
 * SectionViewModel, on each invoke, with scope and params unused.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.billing2.RegistrationViewModel as SectionViewModel

object SectionViewModelProvider : Function2<Scope, ParametersHolder, SectionViewModel> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): SectionViewModel {

        return SectionViewModel()
    }
}
