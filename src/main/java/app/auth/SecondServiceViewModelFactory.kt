/*
 * Koin definition that builds a PostViewModel and ignores the parameters. scope.get resolves its
 * single dependency by the constructor's parameter type.
 */
package app.auth

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class SecondServiceViewModelFactory : Function2<Scope, DefinitionParameters, PostViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PostViewModel {
        return PostViewModel(scope.get())
    }

    companion object {
        val instance = SecondServiceViewModelFactory()
    }
}
