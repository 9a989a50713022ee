package app.dating.ui

/**
 * The photo pager adapters of the dating cards: the profile photo pager (MatchingPhotoAdapter),
 * each page reporting taps to a MatchingPhotoListener.
 */
typealias DatingPhotoAdapter = MatchingPhotoAdapter

typealias DatingPhotoPagerAdapter = MatchingPhotoAdapter
