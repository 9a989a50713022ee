/*
 * Holds the registration step as one LiveData and offers three ways to name each step, all of them
 * the same enum constants.
 */
package app.billing2

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

/**
 * The current step of dating registration, shared by the registration screen and its step
 * fragments: Name, BirthDate, Gender, SelfTags, then Photo.
 */
class RegistrationViewModel : BaseViewModel() {

    enum class RegistrationStep {
        Name, BirthDate, Gender, SelfTags, Photo;

        /**
         * NAME, BIRTH_DATE and the others are the same instances as the enum entries, so they
         * compare equal with ==.
         */
        companion object {
            val NAME = Name
            val BIRTH_DATE = BirthDate
            val GENDER = Gender
            val SELF_TAGS = SelfTags
            val PHOTO = Photo
        }
    }

    /** The steps under their short name. */
    object Step {
        val Name = RegistrationStep.Name
        val BirthDate = RegistrationStep.BirthDate
        val Gender = RegistrationStep.Gender
        val SelfTags = RegistrationStep.SelfTags
        val Photo = RegistrationStep.Photo
    }

    /**
     * Holds no step until one is posted; step returns this same object.
     */
    val currentStep = MutableLiveData<RegistrationStep>()

    val step: MutableLiveData<RegistrationStep> get() = currentStep
}
