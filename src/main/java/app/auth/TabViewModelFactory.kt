package app.auth

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2

/**
 * Scope and parameters are ignored; each call builds a new view model.
 */
object TabViewModelFactory : (h_2, a_2) -> LiveDataHolderViewModel {
    override fun invoke(scope: h_2, parameters: a_2): LiveDataHolderViewModel {
        return LiveDataHolderViewModel()
    }
}
