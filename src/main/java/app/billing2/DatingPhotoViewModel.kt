/*
 * Keeps the photo edit state that the photo views share; the grid list always ends in exactly one
 * add slot.
 */
package app.billing2

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

/**
 * Photos being edited by DatingPhotoView and DatingMandatoryPhotoView: the picked images waiting
 * for upload, the uploaded photo urls (then the grid's add slot, an empty entry), and the work,
 * daily and hobby photo urls.
 */
class DatingPhotoViewModel : BaseViewModel() {

    val selectedImages = mutableListOf<Uri>()

    val pendingImageUris: MutableList<Uri> get() = selectedImages

    val photoUrls = MutableLiveData<List<String>>()

    var workPhoto: String? = null
    var dailyPhoto: String? = null
    var hobbyPhoto: String? = null

    fun updatePhotoUrls(urls: List<String>) {
        // Empty strings are dropped and one is appended: ["a", "", "b"] becomes ["a", "b", ""],
        // and an empty list becomes [""].
        photoUrls.value = urls.filter { it.isNotEmpty() } + ""
    }

    fun updatePhotos(urls: List<String>) = updatePhotoUrls(urls)
}
