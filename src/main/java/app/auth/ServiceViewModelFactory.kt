/*
 * Koin definition that builds a MainViewModel from one scope-resolved dependency. The parameters
 * passed in are ignored.
 */
package app.auth

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class ServiceViewModelFactory : Function2<Scope, DefinitionParameters, MainViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainViewModel {
        return MainViewModel(scope.get())
    }

    companion object {
        val instance = ServiceViewModelFactory()
    }
}
