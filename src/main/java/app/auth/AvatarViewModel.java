/*
 * Holds the chosen avatar image Uri as observable LiveData, initially unset.
 */
package app.auth;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseViewModel;

public final class AvatarViewModel extends BaseViewModel {
    public final MutableLiveData<Uri> imageUri = new MutableLiveData<>();
}
