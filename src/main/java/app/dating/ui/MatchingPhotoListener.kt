package app.dating.ui

/**
 * A tap on a profile photo page: the profile screen shows the next photo.
 */
interface MatchingPhotoListener {
    fun showNextPhoto(position: Int)

    fun onPhotoSelected(index: Int) = showNextPhoto(index)

    fun onPhotoSelect(index: Int) = showNextPhoto(index)
}
