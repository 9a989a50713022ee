/*
 * Koin definition that builds AccountViewModel with the UserRepository resolved from the calling
 * scope, ignoring any passed parameters.
 */
package app.auth

import account.repository.UserRepository as AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountViewModelFactory : (Scope, ParametersHolder) -> AccountViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountViewModel {
        return AccountViewModel(scope.get<AccountRepository>())
    }
}
