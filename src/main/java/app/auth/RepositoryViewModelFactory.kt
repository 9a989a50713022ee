/*
 * Koin definition that builds SettingsViewModel, aliased CommonViewModel, from a
 * FeedbackRepository taken from the scope; definition parameters are ignored.
 */
package app.auth

import app.auth.SettingsViewModel as CommonViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import feedback.FeedbackRepository
import org.koin.core.scope.Scope

internal object RepositoryViewModelFactory : Function2<Scope, DefinitionParameters, CommonViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CommonViewModel {
        return CommonViewModel(
            scope.get<FeedbackRepository>(),
        )
    }
}
