/*
 * Koin definition that builds a NotificationViewModel and ignores the parameters. scope.get
 * resolves the repository from the scope by the inferred constructor type. Koin throws if no
 * matching definition exists.
 */
package app.auth

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class NotificationViewModelFactory : Function2<Scope, DefinitionParameters, NotificationViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationViewModel {
        return NotificationViewModel(scope.get())
    }

    companion object {
        val instance = NotificationViewModelFactory()
    }
}
