/*
 * Builds one DatingPatchMeReqBody from the given fields, sends it through apiService and posts
 * every resulting state to updateState. updateProfile calls update with the registration and edit
 * screens' argument names, so name, medias, the three photos and the photo frame stay null.
 * Several fields are renamed on the way: photoFrame goes as its value in cardFrame, relation as
 * findRelation, dayOff as holiday and jobPosition as dislikeJobs.
 */
package app.billing2

import androidx.lifecycle.viewModelScope
import career.Job
import com.obtefen.desla.mvvm.model.data.DatingPatchMeReqBody
import dating2.PhotoFrame
import kotlinx.coroutines.launch

/**
 * Patches the dating fields of the signed-in profile; only the fields given are sent. Results
 * arrive through updateState, like updateProfile's.
 */
fun DatingAccountViewModel.update(
    name: String? = null,
    birthday: Long? = null,
    intro: String? = null,
    selfTags: List<String>? = null,
    medias: List<String>? = null,
    workPhoto: String? = null,
    dailyPhoto: String? = null,
    hobbyPhoto: String? = null,
    photoFrame: PhotoFrame? = null,
    relation: String? = null,
    pet: String? = null,
    workout: String? = null,
    smoke: String? = null,
    drink: String? = null,
    dayOff: String? = null,
    foodie: String? = null,
    bloodType: String? = null,
    jobPosition: List<Job>? = null,
    ageMin: Int? = null,
    ageMax: Int? = null,
    matchDistance: Long? = null
) {
    // Each call starts its own coroutine in viewModelScope. Two quick calls therefore send two
    // patches whose states can interleave in updateState, and clearing the view model cancels any
    // call still running.
    viewModelScope.launch {
        // Every state the flow emits replaces updateState's value in turn, so the last one emitted
        // is what remains.
        apiService.patchMyDatingProfile(
            DatingPatchMeReqBody(
                DatingPatchMeReqBody.Updater(
                    name = name, birthday = birthday, intro = intro, selfTags = selfTags,
                    medias = medias, workPhoto = workPhoto, dailyPhoto = dailyPhoto,
                    hobbyPhoto = hobbyPhoto, cardFrame = photoFrame?.value,
                    findRelation = relation, pet = pet, workout = workout, smoke = smoke,
                    drink = drink, holiday = dayOff, foodie = foodie, bloodType = bloodType,
                    dislikeJobs = jobPosition, ageMin = ageMin, ageMax = ageMax,
                    matchDistance = matchDistance
                )
            )
        ).collect { updateState.value = it }
    }
}

/**
 * The form the registration and edit screens call: the same patch under their argument names.
 */
fun DatingAccountViewModel.updateProfile(
    newBirthDate: Long? = null,
    intro: String? = null,
    selectedTags: List<String>? = null,
    relation: String? = null,
    pet: String? = null,
    workout: String? = null,
    smoke: String? = null,
    drink: String? = null,
    dayOff: String? = null,
    foodie: String? = null,
    bloodType: String? = null,
    jobPosition: List<Job>? = null,
    ageMin: Int? = null,
    ageMax: Int? = null,
    matchDistance: Long? = null
) = update(
    birthday = newBirthDate, intro = intro, selfTags = selectedTags, relation = relation,
    pet = pet, workout = workout, smoke = smoke, drink = drink, dayOff = dayOff,
    foodie = foodie, bloodType = bloodType, jobPosition = jobPosition, ageMin = ageMin,
    ageMax = ageMax, matchDistance = matchDistance
)
