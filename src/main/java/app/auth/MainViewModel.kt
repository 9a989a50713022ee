/*
 * Holds the selected main tab as LiveData, with each MainTab mapping to a route string such as
 * "home" or "create_post".
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.post.PostRepositoryImpl
import app.viewmodel.BaseViewModel

class MainViewModel(repo: PostRepositoryImpl) : BaseViewModel() {

    enum class MainTab(val route: String) {
        Home("home"),
        News("news"),
        CreatePost("create_post"),
        Notification("notification"),
        Chat("chat")
    }

    /**
     * Starts with no value, so observers receive nothing until a tab is first set.
     */
    val currentTab = MutableLiveData<MainTab>()

}
