package app.auth;

import androidx.lifecycle.z_2;

import app.viewmodel.BaseViewModel;

public final class HomeViewModel extends BaseViewModel{
    public final z_2<HomeTab> tab = new z_2<>();


    /**
     * Tabs of the home screen; tab holds the one currently selected.
     */
    public enum HomeTab {
        Main,
        Forum
    }
}
