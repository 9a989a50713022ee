package app.auth

import account.repository.AccountRepository
import io.a_2
import lo.h_2

/**
 * The repository comes from scope by class; parameters are not used.
 */
object AccountViewModelFactory : (h_2, a_2) -> AccountViewModel {
    override fun invoke(scope: h_2, parameters: a_2): AccountViewModel {
        return AccountViewModel(scope.a(null, AccountRepository::class, null))
    }
}
