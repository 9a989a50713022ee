/*
 * Koin definition function that ignores its scope and parameters and builds a new HomeViewModel on
 * every invocation.
 */
package app.auth

import app.auth.HomeViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object ViewModelCreator1 : Function2<Scope, DefinitionParameters, HomeViewModel> {
    override fun invoke(
        s: Scope,
        p: DefinitionParameters,
    ): HomeViewModel = HomeViewModel()
}
