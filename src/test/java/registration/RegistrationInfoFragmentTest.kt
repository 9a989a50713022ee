/*
 * Walks the sign-up wizard of the login screen from the name step to the review status screen. A
 * Facebook token and profile are put straight on FacebookViewModel, each step is filled through
 * its binding, and LicencePicture answers the licence picker. The database mock's
 * getUserDetailInfo is made to return the last user passed to updateUserDetailInfo, so the app
 * reads back what sign-up stored. The test then finds that user on the server by token and checks
 * the entered fields, the inreview status and the licence bytes.
 */
package registration

import com.obtefen.police.idleUntil
import app.auth.AccountViewModel
import app.auth.AuthStepViewModel
import app.auth.AuthStepViewModel.AuthStep
import com.facebook.Profile
import com.obtefen.police.AppUnderTest
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo
import com.obtefen.police.mvvm.view.login.LoginActivity
import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import facebook.FacebookViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mockingDetails
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import registration.review.RegistrationReviewStatusFragment
import server.SignUpRoutes
import com.obtefen.police.tap

@RunWith(RobolectricTestRunner::class)
class RegistrationInfoFragmentTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() { app = AppUnderTest() }

    @After
    fun stop() = app.stop()

    @Test
    fun wizardUploadsTheLicenceSignsUpThenShowsTheReviewStatus() {
        // The store reads back the user the sign-up wrote to it
        `when`(app.database.getUserDetailInfo()).thenAnswer {
            // mockingDetails lists every call made on the mock; the latest updateUserDetailInfo
            // wins, and before any such call the answer is null.
            mockingDetails(app.database).invocations.lastOrNull { it.method.name == "updateUserDetailInfo" }?.let {
                val info = it.arguments[0] as UserDetailInfo
                // Only id, token and review status are copied, the review status as its value.
                RealmUserDetailInfo().apply { userId = info.userId; token = info.token; _reviewStatus = info.reviewStatus.value }
            }
        }
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The token and profile are set directly, with no Facebook login run.
        activity.getViewModel<FacebookViewModel>().apply { facebookAccessToken = "fb-token-1"; facebookProfile = Profile("fb1", "Lin") }
        // Made before the licence tap, so pickFor can answer the picker that tap starts.
        val picture = LicencePicture(activity)
        // Setting the step to RegisterInfo is what shows the wizard here.
        activity.getViewModel<AuthStepViewModel>().step.value = AuthStep.RegisterInfo
        val wizard = activity.supportFragmentManager.fragments.filterIsInstance<RegistrationInfoFragment>().single()
        // The list is read once, so every step fragment must already be added when the wizard
        // opens.
        val steps = wizard.childFragmentManager.fragments

        steps.filterIsInstance<RegistrationNameFragment>().single().binding.apply { etUserName.setText("Officer Lin"); tap(tvBtnNext) }
        steps.filterIsInstance<GenderFragment>().single().binding.apply { tap(tvBtnMale); tap(tvBtnNext) }
        val character = steps.filterIsInstance<RegistrationCharacterFragment>().single()
        // The licence step is visible only once the name and gender steps are done.
        assertTrue(character.isVisible)
        tap(character.binding.viewUploadLicense.ivLicense)
        picture.pickFor(activity)
        val account = activity.getViewModel<AccountViewModel>()
        // Submitting waits until AccountViewModel holds a user name.
        assertTrue(idleUntil { account.currentUserName != null })
        tap(character.binding.tvBtnSubmit)

        val review = activity.supportFragmentManager.fragments.filterIsInstance<RegistrationReviewStatusFragment>().single()
        assertTrue(idleUntil { review.isVisible && !wizard.isVisible })
        // The token the mock reads back leads to the server's user.
        val user = app.server.userByToken(app.database.getUserDetailInfo()!!.token)!!
        assertEquals("fb-token-1", user["login_token"])
        assertEquals("Officer Lin", user["username"])
        assertEquals("Male", user["gender"])
        assertEquals("inreview", user["review_status"])
        // SignUpRoutes.file returns the stored upload at license_url, which must equal the picked
        // bytes exactly.
        assertArrayEquals(picture.bytes, SignUpRoutes.file(app.server, user["license_url"] as String))
    }
}
