/*
 * Koin definition function that builds a RatingModels with no dependencies, ignoring scope and
 * parameters.
 */
package app.auth

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object BlankViewModelFactory : Function2<Scope, DefinitionParameters, RatingModels> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = RatingModels()
}
