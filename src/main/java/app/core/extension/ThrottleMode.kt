package app.core.extension

/**
 * How View.onClick filters a stream of clicks: all pass, the first in each interval, or the last
 * after a quiet interval.
 */
enum class ThrottleMode {
    None,
    First,
    Latest;

    companion object {
        /** The name most callers use for First. */
        val ThrottleFirst = First
    }
}
