package app.auth

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2

/**
 * Scope and parameters are ignored; every call returns a new instance.
 */
object HomeViewModelFactory : (h_2, a_2) -> ProfileSetupViewModel {

    override fun invoke(scope: h_2, parameters: a_2): ProfileSetupViewModel {
        return ProfileSetupViewModel()
    }
}
