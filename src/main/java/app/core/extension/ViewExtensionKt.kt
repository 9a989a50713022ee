/*
 * View helpers that find the hosting BaseActivity, build a LayoutInflater, and turn clicks into
 * lifecycle-bound flows. onClick feeds clicks into a conflated callbackFlow and optionally
 * throttles it by ThrottleMode. It can then vibrate through the found activity before running the
 * action. Collection runs in the owner's lifecycleScope, and when that scope ends awaitClose
 * clears the listener. Each call replaces any earlier click listener on the view.
 */
package app.core.extension

import android.content.Context
import android.content.ContextWrapper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.callback2.BaseActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun View.findBaseActivity(): BaseActivity<*>? {
    var context = this.context
    // Views can hold wrapped contexts, so the baseContext chain is walked until a BaseActivity or
    // a non-wrapper context is reached.
    while (context is ContextWrapper) {
        if (context is BaseActivity<*>) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun ViewGroup.inflaterOf(): LayoutInflater {
    return LayoutInflater.from(this.context)
}

fun View.onClick(
    lifecycleOwner: LifecycleOwner,
    interval: Long,
    streamType: ThrottleMode,
    vibrate: Boolean,
    action: () -> Unit,
) {
    // 点击事件流
    var flow: Flow<Unit> = callbackFlow<Unit> {
        // With conflate, clicks arriving while the action runs collapse into a single pending
        // click.
        setOnClickListener { trySend(Unit) }
        // Runs when collection is cancelled and unhooks the listener, so later clicks are not sent
        // into a closed channel.
        awaitClose { setOnClickListener(null) }
    }.conflate()
    flow = when (streamType) {
        ThrottleMode.None -> flow
        ThrottleMode.First -> {
            require(interval > 0) { "period should be positive" }
            val upstream = flow
            // 间隔时间内只响应第一次点击
            flow {
                // Starting at 0 lets the first click through; this state is per collection.
                var lastEmitTime = 0L
                upstream.collect { value ->
                    val now = System.currentTimeMillis()
                    // With interval 500, clicks at 1000, 1300 and 1600 ms emit at 1000 and 1600.
                    if (now - lastEmitTime >= interval) {
                        lastEmitTime = now
                        emit(value)
                    }
                }
            }
        }
        // Latest fires only once interval passes with no further click, so a burst runs the action
        // once, late.
        ThrottleMode.Latest -> flow.debounce(interval)
    }
    flow.onEach {
        if (vibrate) {
            val baseActivity = this.findBaseActivity()
            baseActivity?.let {
                val vibrator = it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // A 30 ms pulse at amplitude 70 on the 1–255 scale.
                vibrator.vibrate(VibrationEffect.createOneShot(30, 70))
            }
        }
        action()
    }.launchIn(lifecycleOwner.lifecycleScope)
}

fun View.onClickWithHost(activity: BaseActivity<*>, action: () -> Unit) {
    val flow: Flow<Unit> = callbackFlow<Unit> {
        setOnClickListener { trySend(Unit) }
        awaitClose { setOnClickListener(null) }
    }.conflate()
    // Like onClick with no throttling or vibration, tied to the activity's lifecycle.
    flow.onEach { action() }.launchIn(activity.lifecycleScope)
}
