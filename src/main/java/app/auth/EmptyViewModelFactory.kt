/*
 * Koin definition function that returns a new AuthStepViewModel on every invoke and ignores both
 * the scope and the parameters. instance is one shared factory object that can be registered.
 */
package app.auth

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class EmptyViewModelFactory : Function2<Scope, DefinitionParameters, AuthStepViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthStepViewModel {
        return AuthStepViewModel()
    }

    companion object {
        val instance = EmptyViewModelFactory()
    }
}
