/*
 * Drives the dating registration flow end to end on Robolectric. The officer reaches the
 * registration screen through MediTalk in the forum's drawer, fills each step fragment in turn,
 * and lands on the dating main screen. The step helper returns the one visible fragment of a given
 * type, so each block acts only on the step that is currently shown. Afterwards the test reads the
 * replacement server back to check the stored profile and the uploaded photo bytes. AppUnderTest
 * is built before each test and stopped after it, which ends the screens and the server the test
 * leaves behind.
 */
package com.obtefen.desla.mvvm.view.registration

import com.obtefen.desla.click
import com.obtefen.police.tap
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.flexbox.FlexboxLayout
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.desla.mvvm.view.main.DatingMainActivity
import com.obtefen.desla.mvvm.view.profile.DatingMandatoryPhotoView
import com.obtefen.desla.forumMain
import com.obtefen.desla.idle
import com.obtefen.desla.tapMediTalk
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import dating.registration.BirthDateFragment
import dating.registration.GenderSelectFragment
import dating.registration.NameInputFragment
import dating.registration.PhotoInputFragment
import dating.registration.SelfTagsFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import registration.LicencePicture
import server.SignUpRoutes

@RunWith(RobolectricTestRunner::class)
class DatingRegistrationActivityTest {
    /**
     * Rebuilt in start for every test, so each test gets its own server, Koin graph and mocked
     * store.
     */
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        // the dating login of this device lives in Realm (README): held like the app's store
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
        app.signedIn { userName = "Officer Lin"; birthday = 0L; facility = "Taipei"; position = "Sergeant" }
    }

    @After
    fun stop() = app.stop()

    /**
     * Fails unless exactly one fragment of type F is attached and not hidden, then returns its
     * view. A call therefore also asserts that the flow has reached that step.
     */
    private inline fun <reified F : Fragment> FragmentActivity.step(): View =
        supportFragmentManager.fragments.filterIsInstance<F>().single().also { assertFalse(it.isHidden) }.requireView()

    /**
     * Lets a step's view click a child by id through the shared click helper, with the view itself
     * as the root.
     */
    private fun View.click(id: Int) = click(this, id)

    /** MediTalk on the forum's drawer, for an officer with no dating profile: the registration screen. */
    private fun registrationFromMediTalk(): Intent {
        // Asserts that the drawer's MediTalk entry targets the registration activity for a user
        // with no dating profile, then returns that intent so the test can start the activity with
        // it.
        return app.tapMediTalk(forumMain()).also { assertEquals(DatingRegistrationActivity::class.java.name, it.component?.className) }
    }

    @Test
    fun officerRegistersADatingProfileAndLandsOnTheDatingMainScreen() {
        // setup() runs create, start and resume. idle() then lets the first step's fragment be
        // added and shown.
        val activity = Robolectric.buildActivity(DatingRegistrationActivity::class.java, registrationFromMediTalk()).setup().get()
        idle()
        activity.step<NameInputFragment>().apply { findViewById<EditText>(R.id.etName).setText("Lin"); click(R.id.tvBtnNext) }
        activity.step<BirthDateFragment>().apply {
            // not a date: the step stays
            findViewById<EditText>(R.id.etBirthDate).setText("1990/13/40"); click(R.id.tvBtnNext)
            // The impossible date leaves Next disabled, so the step<BirthDateFragment> lookup
            // still finds this step after the click.
            assertFalse(findViewById<View>(R.id.tvBtnNext).isEnabled)
            findViewById<EditText>(R.id.etBirthDate).setText("1990/05/20"); click(R.id.tvBtnNext)
        }
        activity.step<GenderSelectFragment>().apply { click(R.id.tvFemale); click(R.id.tvBtnNext) }
        activity.step<SelfTagsFragment>().apply {
            val tags = findViewById<FlexboxLayout>(R.id.flexboxLayout)
            // nine tags, no more
            for (i in 0 until 10) { tap(tags.getChildAt(i)); idle(50) }
            idle()
            click(R.id.tvBtnNext)
        }
        val photoStep = activity.step<PhotoInputFragment>()
        // With no photos picked yet, Next stays disabled.
        assertFalse(photoStep.findViewById<View>(R.id.tvBtnNext).isEnabled)
        val picture = LicencePicture(activity)
        val photos = photoStep.findViewById<DatingMandatoryPhotoView>(R.id.datingMandatoryPhotoView)
        // The slots are filled in the listed order, so after the nth slot there should be n
        // uploaded names. For example, after clDailyPhoto, indexOf gives 1 and the expected count
        // is 2.
        for (slot in listOf(R.id.clWorkPhoto, R.id.clDailyPhoto, R.id.clHobbyPhoto)) {
            tap(photos.findViewById(slot)); idle(100)
            picture.pickFor(activity)
            // each photo is uploaded as soon as it is picked: the slot holds the uploaded name, not the picked Uri
            assertTrue(idleUntil { photos.viewModel.run { listOf(workPhoto, dailyPhoto, hobbyPhoto) }.count { it?.startsWith("content:") == false } ==
                listOf(R.id.clWorkPhoto, R.id.clDailyPhoto, R.id.clHobbyPhoto).indexOf(slot) + 1 })
        }
        photoStep.click(R.id.tvBtnNext)

        // The finished flow starts the main dating screen; nextStarted idles until that intent
        // appears.
        assertEquals(DatingMainActivity::class.java.name, app.nextStarted(activity)?.component?.className)
        // The server stores the new profile under the signed-in user's id, u1.
        val profile = app.server.datingUsers().single { it["user_id"] == "u1" }
        assertEquals("Lin", profile["name"])
        assertEquals("Female", profile["gender"])
        assertEquals(9, (profile["self_tags"] as List<*>).size)
        val workPhoto = profile["work_photo"] as String
        // The bytes the server holds under the work photo's name must equal the picked picture's
        // bytes, which shows the upload carried the file unchanged.
        assertArrayEquals(picture.bytes, SignUpRoutes.file(app.server, workPhoto))
        assertTrue(activity.isFinishing)
    }
}
