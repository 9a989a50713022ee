package sdk

/**
 * The SDK's process-wide state holder.
 */
object SdkState
