/*
 * Koin definition building CareerInfoViewModel, letting Koin infer the dependency type from the
 * constructor and resolve it from the calling scope; parameters are ignored.
 */
package app.auth

import account.repository.UserRepository as AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MessageViewModelFactory : (Scope, ParametersHolder) -> CareerInfoViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CareerInfoViewModel {
        return CareerInfoViewModel(scope.get())
    }
}
