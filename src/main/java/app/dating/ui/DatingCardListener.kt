package app.dating.ui

/**
 * The card frame listener under the name the frame list adapter takes it by.
 */
typealias DatingCardListener = CardFrameListener
