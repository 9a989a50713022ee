/*
 * Koin definition function that returns a fresh ChatStickerViewModel on every call, without using
 * the scope or the definition parameters.
 */
package app.auth

import app.auth.ChatStickerViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object ViewModelCreator2 : Function2<Scope, DefinitionParameters, ChatStickerViewModel> {
    override fun invoke(
        s: Scope,
        p: DefinitionParameters,
    ): ChatStickerViewModel = ChatStickerViewModel()
}
