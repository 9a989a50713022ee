package app.billing2

import app.model.Gender

/**
 * signupJob in the form the photo step calls it, with the registration values as the view model
 * holds them (name, gender, app user id, birthday, tags, work/daily/hobby photos, company id).
 */
suspend fun DatingAccountViewModel.signUp(
    name: String?,
    gender: Gender,
    appUserId: String,
    birthday: Long,
    selfTags: List<String>,
    idealTags: List<String>,
    workPhoto: String?,
    dailyPhoto: String?,
    hobbyPhoto: String?,
    companyId: String?
) = signupJob(
    name.orEmpty(), gender, appUserId, birthday, selfTags, idealTags,
    workPhoto.orEmpty(), dailyPhoto.orEmpty(), hobbyPhoto.orEmpty(), companyId.orEmpty()
)
