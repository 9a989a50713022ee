/*
 * Auto-advances a ViewPager2 in a loop. While the scope is resumed, launchAutoScroll repeats
 * scrollIndefinitely, which waits and then moves to the next page, wrapping to the first.
 */
package app.core.extension

import androidx.lifecycle.LifecycleCoroutineScope as LifecycleCoroutineScopeImpl
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

fun ViewPager2.launchAutoScroll(scope: LifecycleCoroutineScopeImpl, interval: Long) =
	scope.launchWhenResumed {
		while (isActive) {
			this@launchAutoScroll.scrollIndefinitely(interval)
		}
	}

/**
 * 循环滚动
 */
suspend fun ViewPager2.scrollIndefinitely(delayed: Long) {
	delay(delayed)
	val adapter = adapter
	val count = adapter?.itemCount ?: 0
	// With 5 items the last index is 4, so from page 4 the next page is 0; with no adapter or no
	// items, size is 0 and next stays 0.
	val size = if (count > 0) count - 1 else 0
	val next = if (currentItem != size) {
		currentItem + 1
	} else 0
	setCurrentItem(next, true)
}
