/*
 * Checks the review status step of the login screen against what the test server holds for the
 * signed-in user u1. reviewStatusOf signs in with a given status and builds the login screen,
 * which opens on this step. panels reduces the screen to which of four areas are shown. The tests
 * change the server's record and enter the step again, upload a licence picture while in review,
 * and submit a real id that must be refused or saved.
 */
package registration.review

import android.os.Looper
import app.auth.AuthStepViewModel
import app.auth.AuthStepViewModel.AuthStep
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.mvvm.view.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import registration.LicencePicture
import com.obtefen.police.idleUntil
import server.SignUpRoutes
import com.obtefen.police.tap

@RunWith(RobolectricTestRunner::class)
class RegistrationReviewStatusFragmentTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() { app = AppUnderTest() }

    @After
    fun stop() = app.stop()

    /** A signed-in user the server holds with this review status, on the login screen (its review status step). */
    private fun reviewStatusOf(reviewStatus: String): Pair<LoginActivity, RegistrationReviewStatusFragment> {
        app.signedIn(reviewStatus)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<RegistrationReviewStatusFragment>().single()
        assertTrue(fragment.isVisible)
        return activity to fragment
    }

    private fun panels(fragment: RegistrationReviewStatusFragment) = fragment.binding.run {
        // Order: in review, rejected, pass with expired, licence upload; isShown is true only when
        // the view and all its ancestors are visible.
        listOf(flInReview.isShown, flRejected.isShown, flPassWithExpired.isShown, llLicense.isShown)
    }

    @Test
    fun panelsFollowTheReviewStatusTheServerHolds() {
        val (activity, fragment) = reviewStatusOf("inreview")
        // In review shows its panel together with the licence upload area.
        assertTrue(idleUntil { panels(fragment) == listOf(true, false, false, true) })
        for ((status, shown) in listOf("rejected" to listOf(false, true, false, false), "pass_with_expired" to listOf(false, false, true, false))) {
            // Writing into the record changes what the screen reads on its next load.
            app.server.userById("u1")!!["review_status"] = status
            // Setting the step again is what makes the fragment load the status anew.
            activity.getViewModel<AuthStepViewModel>().step.value = AuthStep.RegistrationReviewStatus
            // The status is the assertion's message, naming the case that failed.
            assertTrue(status, idleUntil { panels(fragment) == shown })
        }
    }

    @Test
    fun licencePictureInReviewIsUploadedAndSaved() {
        val (activity, fragment) = reviewStatusOf("inreview")
        val picture = LicencePicture(activity)
        assertTrue(idleUntil { fragment.binding.llLicense.isShown })
        tap(fragment.binding.viewInReviewUploadLicense.ivLicense)
        picture.pickFor(activity)
        // Polls until license_url appears on u1's record.
        assertTrue(idleUntil { app.server.userById("u1")!!["license_url"] != null })
        assertArrayEquals(picture.bytes, SignUpRoutes.file(app.server, app.server.userById("u1")!!["license_url"] as String))
        // Once the upload is saved, the licence upload area hides.
        assertTrue(idleUntil { !fragment.binding.llLicense.isShown })
    }

    @Test
    fun wrongIdIsRefusedRightIdIsSaved() {
        val (_, fragment) = reviewStatusOf("rejected")
        assertTrue(idleUntil { fragment.binding.flRejected.isShown })
        fragment.binding.etRealId.setText("A323456789")
        tap(fragment.binding.tvBtnSubmit)
        // Runs the main looper so the refusal's toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(fragment.getString(R.string.registration_error_hint), ShadowToast.getTextOfLatestToast())
        // A refused id leaves real_id unset on the server.
        assertNull(app.server.userById("u1")!!["real_id"])

        Thread.sleep(600) // the button takes one click per 500 ms of wall-clock time
        fragment.binding.etRealId.setText("A123456789")
        tap(fragment.binding.tvBtnSubmit)
        // The second id is accepted and stored as entered.
        assertTrue(idleUntil { app.server.userById("u1")!!["real_id"] == "A123456789" })
    }
}
