/*
 * Lets a coroutine builder take characterListJob as its block.
 */
package app.billing2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * characterListJob as a launch block, the form DatingCharacterListDialog starts it in. completion
 * is the decompiled lambda's continuation slot and is not used.
 */
class CharacterListJob(
    private val viewModel: DatingViewModel,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invoke runs characterListJob once and ignores the scope passed in.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.characterListJob()
}
