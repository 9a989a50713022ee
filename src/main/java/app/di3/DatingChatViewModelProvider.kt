/*
 * Koin definition that returns a new DatingChatViewModel on each invoke, reading nothing from the
 * scope or params.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.billing2.DatingChatViewModel

object DatingChatViewModelProvider : Function2<Scope, ParametersHolder, DatingChatViewModel> {

    override fun invoke(
        scope: Scope,

        params: ParametersHolder
    ): DatingChatViewModel {

        return DatingChatViewModel()
    }
}
