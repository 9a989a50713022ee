/*
 * Three page load states: loading, loaded data, or failure details.
 */
package app.pages

sealed class PageState<T> {
    class Loading<T> : PageState<T>()

    data class Loaded<T>(val data: T) : PageState<T>()

    data class Failed<T>(val code: Int?, val message: String?) : PageState<T>()
}
