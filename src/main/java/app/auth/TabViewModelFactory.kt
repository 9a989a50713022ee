package app.auth

import io.a_2
import lo.h_2

/**
 * Scope and parameters are ignored; each call builds a new view model.
 */
object TabViewModelFactory : (h_2, a_2) -> LiveDataHolderViewModel {
    override fun invoke(scope: h_2, parameters: a_2): LiveDataHolderViewModel {
        return LiveDataHolderViewModel()
    }
}
