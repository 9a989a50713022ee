/*
 * Tracks the current profile setup step (name, gender or character) as LiveData that initially
 * holds no value.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseViewModel;

public final class ProfileSetupViewModel extends BaseViewModel {
    public final MutableLiveData<ProfileStep> currentStep = new MutableLiveData<>();

    public enum ProfileStep {
        Name,
        Gender,
        Character
    }
}
