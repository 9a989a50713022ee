/*
 * Holds the upvote batching state as three parallel maps keyed by post id, which its users read
 * and update together.
 */
package timers

/**
 * Pending upvotes per post id: the running count, the time of the last counted tap, and the timer
 * that reports the count once taps stop.
 */
class PendingActions {
    @JvmField val counts = HashMap<String, Int>()
    @JvmField val lastTimes = HashMap<String, Long>()
    @JvmField val timers = HashMap<String, PendingActionTimer>()
}
