/*
 * Holds the selected home tab, main or forum, as LiveData that starts empty.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseViewModel;

public final class HomeViewModel extends BaseViewModel{
    public final MutableLiveData<HomeTab> selectedTab = new MutableLiveData<>();


    public enum HomeTab {
        Main,
        Forum
    }
}
