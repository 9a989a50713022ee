package app.imagetransition

import ui.gesture.SwipeEvent

/** Told the direction a swipe on the image viewer was detected in. */
typealias SwipeListener = (SwipeEvent) -> Unit
