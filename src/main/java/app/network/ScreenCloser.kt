/*
 * Lets other code ask a screen to close without depending on its concrete class.
 */
package app.network

/** A screen that can close itself, e.g. when it loses what it shows. */
interface ScreenCloser {
    fun finishScreen()
}
