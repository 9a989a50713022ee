package app.di3

import io.a_2
import lo.Scope
import viewmodel.DatingChatViewModel

object DatingChatViewModelProvider : Function2<Scope, a_2, DatingChatViewModel> {

    /**
     * Builds a new DatingChatViewModel on every call; scope and params are unused.
     */
    override fun invoke(
        scope: Scope,

        params: a_2
    ): DatingChatViewModel {

        return DatingChatViewModel()
    }
}
