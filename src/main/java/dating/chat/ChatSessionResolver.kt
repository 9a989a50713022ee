package dating.chat

import app.dating.DatingRepository

/**
 * Standalone form of the holders' lookup; it returns Any?, so callers must cast to
 * DatingRepository.
 */
class ChatSessionResolver(
    val component: org.koin.core.component.KoinComponent
) : () -> DatingRepository {
    // Resolve from the component's own scope when it has one, else from the root scope
    override fun invoke(): DatingRepository =
        if (component is org.koin.core.component.KoinScopeComponent) component.scope.get<DatingRepository>()
        else component.getKoin().get<DatingRepository>()
}
