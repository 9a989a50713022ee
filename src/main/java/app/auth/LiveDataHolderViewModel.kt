/*
 * Holds a NewsRepository and two untyped LiveData slots. The repository is injected by Koin on
 * first access. Nothing in this class fills the slots, so callers must set them.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.news.NewsRepository
import app.viewmodel.BaseViewModel
import org.koin.core.component.inject

class LiveDataHolderViewModel : BaseViewModel() {
    val postRepository by inject<NewsRepository>()
    val selectedPost = MutableLiveData<Any>()
    val postComments = MutableLiveData<Any>()
}
