/*
 * Koin definition that creates a new AvatarViewModel on each call, using neither scope nor
 * parameters.
 */
package app.auth

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object SimpleViewModelFactory : Function2<Scope, DefinitionParameters, AvatarViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = AvatarViewModel()
}
