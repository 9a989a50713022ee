/*
 * NOT_DETECTED stands for a gesture that matched no direction.
 */
package ui.gesture

/** The direction a swipe was detected in. */
enum class SwipeEvent {
    NOT_DETECTED,
    UP,
    DOWN,
    LEFT,
    RIGHT,
}
