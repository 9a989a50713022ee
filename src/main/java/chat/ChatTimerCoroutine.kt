package chat

import kotlinx.coroutines.isActive
import kotlinx.coroutines.delay as suspendFor
import kotlinx.coroutines.CoroutineScope as TaskScope

suspend fun DatingChatListFragment.runChatTimer(
    coroutineScope: TaskScope,
    startDelayMillis: Long,
    charcoal: Long,
    intervalMillis: Long,
    fragment: DatingChatListFragment,
    snapshotList: List<com.obtefen.desla.mvvm.model.data.DatingUser>
) {
    suspendFor(startDelayMillis)

    var elapsed = 0L
    var remaining = charcoal

    // elapsed would never grow with a non-positive interval, so the countdown shows once and the
    // loop is skipped.
    if (intervalMillis <= 0) {
        fragment.updateMatchingUsersCountdown(snapshotList, remaining)
        return
    }

    while (coroutineScope.isActive) {
        // Reload chats once the timer has run out.
        if (elapsed >= charcoal) {
            // cancel the chat collect job if it's running and clean up
            fragment.chatCollectJob?.cancel(null)
            fragment.chatCollectJob = null
            // This happens once; the timer stops after reloading.
            fragment.reloadChats()
            return
        }

        fragment.updateMatchingUsersCountdown(snapshotList, remaining)

        suspendFor(intervalMillis)
        elapsed += intervalMillis
        // remaining goes negative after expiry: charcoal 5000, interval 2000 gives 3000, 1000,
        // -1000.
        remaining = charcoal - elapsed
    }
}
