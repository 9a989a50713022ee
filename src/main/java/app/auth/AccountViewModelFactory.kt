package app.auth

import account.repository.UserRepository as AccountRepository
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2

/**
 * The repository comes from scope by class; parameters are not used.
 */
object AccountViewModelFactory : (h_2, a_2) -> AccountViewModel {
    override fun invoke(scope: h_2, parameters: a_2): AccountViewModel {
        return AccountViewModel(scope.get<AccountRepository>())
    }
}
