package app.auth

import account.repository.UserRepository as AccountRepository
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2

/**
 * Built with the same repository type as AccountViewModel; parameters are ignored.
 */
object MessageViewModelFactory : (h_2, a_2) -> CareerInfoViewModel {

    override fun invoke(scope: h_2, parameters: a_2): CareerInfoViewModel {
        return CareerInfoViewModel(scope.get())
    }
}
