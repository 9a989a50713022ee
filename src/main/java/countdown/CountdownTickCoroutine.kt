package countdown

import com.obtefen.desla.mvvm.view.payment.GetFreeVipView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Each tick waits interval before subtracting it. With interval 1000 and totalMillis 5000, it
 * shows 5000, 4000 and so on down to 0; cancelCountdownAndRefresh is called when elapsed reaches
 * 5000.
 */
suspend fun CoroutineScope.countdownTick(
    view: GetFreeVipView,
    initialDelay: Long,
    interval: Long,
    totalMillis: Long
) {
    // Wait before starting the countdown
    delay(initialDelay)

    // Without a positive interval, show the full time once and stop
    if (interval <= 0) {
        view.updateCountdownText(totalMillis)
        return
    }

    var elapsed = 0L
    // Tick until the coroutine is cancelled
    while (isActive) {
        if (elapsed >= totalMillis) {
            view.cancelCountdownAndRefresh()
        }
        view.updateCountdownText(totalMillis - elapsed)
        delay(interval)
        elapsed += interval
    }
}
