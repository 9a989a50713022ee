/*
 * Runs in lifecycleScope, so the countdown also stops when the owner is destroyed.
 */
package countdown

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts from `from` up to `to` in steps of interval ms in the owner's lifecycle scope. onTick gets
 * the time still left before each wait, onFinish runs once the end is reached; cancelling the job
 * stops both.
 */
fun LifecycleOwner.tick(
    from: Long,
    to: Long,
    interval: Long,
    onTick: (Long) -> Unit,
    onFinish: () -> Unit
): Job = lifecycleScope.launch {
    var elapsed = from
    // E.g. from 0 to 2500 by 1000 ticks 2500, 1500 and 500, then finishes; when from is at or past
    // to, it finishes at once with no tick.
    while (elapsed < to) {
        onTick(to - elapsed)
        delay(interval)
        elapsed += interval
    }
    onFinish()
}
