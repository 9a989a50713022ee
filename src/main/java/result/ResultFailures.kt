/*
 * Lets resume code handle both outcomes with one call: a plain value returns normally and a boxed
 * failure throws.
 */
package result

/**
 * Rethrows the failure a continuation was resumed with, as kotlin.Result's own throwOnFailure does:
 * a resume value is either the plain result or kotlin.Result's boxed failure, which Result.success
 * wraps back into a failed Result.
 */
fun throwOnFailure(value: Any?) {
    Result.success(value).getOrThrow()
}
