/*
 * Koin definition creating a fresh LiveDataHolderViewModel per call with no dependencies; the
 * scope and parameters go unused.
 */
package app.auth

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TabViewModelFactory : (Scope, ParametersHolder) -> LiveDataHolderViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LiveDataHolderViewModel {
        return LiveDataHolderViewModel()
    }
}
