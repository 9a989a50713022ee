/*
 * Holds the current authentication screen as observable LiveData: login, registration info or
 * review status. It starts with no value.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseViewModel;

public final class AuthStepViewModel extends BaseViewModel {
  
    public final MutableLiveData<AuthStep> step = new MutableLiveData<>();


    public enum AuthStep {
        Login,
        RegisterInfo,
        RegistrationReviewStatus
    }
}
