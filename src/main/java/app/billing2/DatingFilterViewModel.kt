/*
 * Holds the filter choices as LiveData plus two maps, which the screens read and write directly.
 */
package app.billing2

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

/**
 * State of the dating filter sheet: wanted gender, distance, age range and the job and tag
 * toggles (keyed by their values).
 */
class DatingFilterViewModel : BaseViewModel() {

    enum class Gender { Male, Female, Anyone }

    data class Distance(val meters: Long)

    data class Age(val years: Int)

    val genderState = MutableLiveData<Gender>()
    val distance = MutableLiveData<Distance>()
    val ageRange = MutableLiveData<Pair<Age, Age>>()
    /**
     * Each key maps to whether that value is on. A key that was never set has no entry at all,
     * rather than false.
     */
    val selectedJobs = mutableMapOf<String, Boolean>()
    val tagSelections = mutableMapOf<String, Boolean>()
}
