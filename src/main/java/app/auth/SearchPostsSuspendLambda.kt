/*
 * Packs one post search as a suspend (CoroutineScope) -> Unit, so it can be handed to launch as it
 * is.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body that runs searchPosts for [query]; the completion slot is unused.
 */
class SearchPostsSuspendLambda(
    private val vm: PostViewModel,
    private val query: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope passed in is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = searchPosts(vm, query)
}
