package dating.chat

import app.dating.DatingRepository

/**
 * Standalone form of the holders' lookup; it returns Any?, so callers must cast to
 * DatingRepository.
 */
class ChatSessionResolver(
    val component: bo.a_2
) : () -> Any? {
    // Resolve from the component's own scope when it has one, else from the root scope
    override fun invoke(): Any? =
        (if (component is bo.b_2) component.e() else component.getKoin().a.b)
            .a(null, DatingRepository::class, null)
}
