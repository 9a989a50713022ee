package app.auth;

import androidx.lifecycle.z_2;

import app.viewmodel.BaseViewModel;

public final class ProfileSetupViewModel extends BaseViewModel {
    public final z_2<ProfileStep> step = new z_2<>();

    /**
     * Steps of profile setup; step holds whichever one is current.
     */
    public enum ProfileStep {
        Name,
        Gender,
        Character
    }
}
