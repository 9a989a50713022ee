package app.dating.ui

/**
 * The photo editor's callbacks from its photo slots: an empty slot opens the picker, the remove
 * button drops the photo at that position.
 */
interface MyDatingListener {
    fun launchImagePicker()

    fun onPhotoRemoved(position: Int, uri: String)

    fun onEmptyClick() = launchImagePicker()

    fun onUserIdSelected(position: Int, uri: String) = onPhotoRemoved(position, uri)
}
