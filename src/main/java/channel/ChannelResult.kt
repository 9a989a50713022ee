package channel

/**
 * Result of a channel operation: either a plain value or a [Failed] marker,
 * where [Closed] also carries the cause the channel was closed with.
 *
 * @param T the type of value in case of successful operation.
 */
class ChannelResult<T>
@PublishedApi
internal constructor(
    @PublishedApi
    @JvmField
    internal val value: Any?
) {
    /**
     * Equality follows the wrapped value, so two Closed markers with equal causes match, while
     * plain Failed instances match only by identity.
     */
    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?): Boolean =
        other is ChannelResult<*> && value == other.value

    /**
     * A null value hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String =
        when (value) {
            is Closed -> value.toString() // "Closed(...)"
            else -> "Value($value)"
        }

    /** Marker for an operation that did not succeed. */
    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    /**
     * @property cause The cause of channel closure or `null` if the channel was closed without corresponding exception.
     */
    internal class Closed(
        @JvmField
        val cause: Throwable?
    ) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A Closed marker without a cause hashes to 0.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    companion object {
        /** Shared instance for failed results. */
        @JvmField
        internal val failed: Failed = Failed()
    }
}
