/*
 * Koin definition function that returns a fresh PlaylistViewModel on every call, without using the
 * scope or the definition parameters.
 */
package app.auth

import app.auth.PlaylistViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object ViewModelCreator3 : Function2<Scope, DefinitionParameters, PlaylistViewModel> {
    override fun invoke(
        s: Scope,
        p: DefinitionParameters,
    ): PlaylistViewModel = PlaylistViewModel()
}
