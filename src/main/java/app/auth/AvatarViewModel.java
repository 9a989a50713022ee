package app.auth;

import android.net.Uri;

import androidx.lifecycle.z_2;

import app.viewmodel.BaseViewModel;

public final class AvatarViewModel extends BaseViewModel {
    /**
     * Holds the chosen avatar image as a Uri.
     */
    public final z_2<Uri> avatar = new z_2<>();
}
