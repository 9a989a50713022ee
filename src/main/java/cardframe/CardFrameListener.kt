package cardframe

/**
 * The card frame listener under the name the profile photo screen imports.
 */
typealias CardFrameListener = app.dating.ui.CardFrameListener
