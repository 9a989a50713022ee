/*
 * Suspend function object that wraps the given profile fields into a PatchMeReqBody, sends it
 * through the account repository, and routes each resulting state to UpdateUserInfoCollector.
 */
package app.auth

import app.model.Gender
import app.model.NotificationSetting
import com.obtefen.police.mvvm.model.data.login.PatchMeReqBody
import kotlinx.coroutines.CoroutineScope

/**
 * Each property maps to one Updater field; birthTimestamp becomes birthday and region supplies
 * notifType.
 */
class UpdateUserInfoJob(
    private val userName: String?,
    private val bio: String?,
    private val link: String?,
    private val gender: Gender?,
    private val realId: String?,
    private val licenseUrl: String?,
    private val region: NotificationSetting?,
    private val picture: String?,
    private val birthTimestamp: Long?,
    private val cover: String?,
    private val viewModel: AccountViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Gender and region are reduced to their value through safe calls, so a null argument
        // stays null in the request body.
        viewModel.repository.patchMyUserInfo(
            PatchMeReqBody(
                updater = PatchMeReqBody.Updater(
                    userName = userName,
                    bio = bio,
                    link = link,
                    gender = gender?.value,
                    realId = realId,
                    licenseUrl = licenseUrl,
                    notifType = region?.value,
                    picture = picture,
                    birthday = birthTimestamp,
                    cover = cover,
                )
            )
        ).collect(UpdateUserInfoCollector(viewModel))
    }
}
