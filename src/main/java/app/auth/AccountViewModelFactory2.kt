/*
 * Koin factory lambda that builds a ChatViewModel, resolving its ChatRepositoryImpl from the given
 * scope.
 */
package app.auth

import chat2.ChatRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val accountViewModelFactory = { params: Scope, parametersHolder: ParametersHolder ->
    ChatViewModel(
        repo = params.get<ChatRepositoryImpl>()
    )
}
