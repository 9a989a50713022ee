// Stands in for com.yuyakaido.android:card-stack-view (CardStackSetting), which no served repository holds.
package com.yuyakaido.android.cardstackview

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/** The swipe settings a CardStackLayoutManager works with; the fields are public as in the library. */
class CardStackSetting {
    @JvmField var visibleCount = 3
    @JvmField var maxDegree = 20.0f
    @JvmField var swipeThreshold = 0.3f
    @JvmField var canScrollHorizontal = true
    @JvmField var canScrollVertical = true
    @JvmField var directions: List<Direction> = Direction.HORIZONTAL
    @JvmField var overlayInterpolator: Interpolator = LinearInterpolator()
}
