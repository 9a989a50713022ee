/*
 * Koin definition that returns a new ProfileSetupViewModel on each call, with no dependencies and
 * ignoring both scope and parameters.
 */
package app.auth

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeViewModelFactory : (Scope, ParametersHolder) -> ProfileSetupViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileSetupViewModel {
        return ProfileSetupViewModel()
    }
}
