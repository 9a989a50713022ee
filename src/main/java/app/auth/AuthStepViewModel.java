package app.auth;

import androidx.lifecycle.z_2;

import app.viewmodel.BaseViewModel;

public final class AuthStepViewModel extends BaseViewModel {
  
    public final z_2<AuthStep> step = new z_2<>();


    /**
     * Screens of the auth flow; step holds whichever one is current.
     */
    public enum AuthStep {
        Login,
        RegisterInfo,
        RegistrationReviewStatus
    }
}
