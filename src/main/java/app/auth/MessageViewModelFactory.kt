package app.auth

import account.repository.AccountRepository
import io.a_2
import lo.h_2

/**
 * Built with the same repository type as AccountViewModel; parameters are ignored.
 */
object MessageViewModelFactory : (h_2, a_2) -> CareerInfoViewModel {

    override fun invoke(scope: h_2, parameters: a_2): CareerInfoViewModel {
        return CareerInfoViewModel(scope.a(null, AccountRepository::class, null))
    }
}
