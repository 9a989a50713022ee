package app.auth

import app.model.Gender
import app.model.NotificationSetting
import com.obtefen.police.mvvm.model.data.login.PatchMeReqBody

/**
 * Sends every field on each call; gender and region go as null when not given, and the rest go as
 * passed.
 */
class UpdateUserInfoJob(
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val gender: Gender?,
    private val nickname: String,
    private val birthday: String,
    private val region: NotificationSetting?,
    private val address: String,
    private val birthTimestamp: Long?,
    private val bio: String,
    private val viewModel: AccountViewModel,
) {
    /**
     * Suspends until the repository flow completes and hands each state to
     * UpdateUserInfoCollector.
     */
    suspend operator fun invoke() {
        viewModel.repository.patchMyUserInfo(
            patchMeReqBody = PatchMeReqBody(
                updater = PatchMeReqBody.Updater(
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    gender = gender?.value,
                    nickname = nickname,
                    bio = bio,
                    birthday = birthday,
                    region = region?.value,
                    address = address,
                    birthTimestamp = birthTimestamp,
                )
            )
        ).collect(UpdateUserInfoCollector(viewModel))
    }
}
