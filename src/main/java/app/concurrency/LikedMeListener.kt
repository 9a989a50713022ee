package app.concurrency

/**
 * Owner of the serial executor that SerialTaskStep chains its work on.
 */
interface LikedMeListener {
    val serialExecutor: SerialExecutor
}
