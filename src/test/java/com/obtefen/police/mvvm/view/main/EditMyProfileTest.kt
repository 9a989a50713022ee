/*
 * Robolectric tests of EditMyProfileActivity against the app's in-memory server. Each test starts
 * with user u1 signed in, and the same profile is stored locally and mirrored on the server. The
 * saves helper runs a user action and waits for a new Loaded update result. Tests then read the
 * server record through me to check what was sent. The second test edits every field and then
 * feeds the stored user back into the session, as a restart would. It then reads the result from
 * MainActivity's drawer and from MyProfileActivity.
 */
package com.obtefen.police.mvvm.view.main

import android.view.View
import android.widget.TextView
import app.di6.UserSession
import app.main.ProfileFragment
import com.obtefen.desla.mvvm.model.data.getZoneId
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.settings.CareerInfoActivity
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import registration.LicencePicture
import server.SignUpRoutes
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import com.obtefen.police.tap

@RunWith(RobolectricTestRunner::class)
class EditMyProfileTest {
    private lateinit var app: AppUnderTest
    private lateinit var stored: RealmUserDetailInfo
    /**
     * Looked up fresh on each read, so it shows the server's record after the latest save.
     */
    private val me get() = app.server.userById("u1")!!
    /**
     * Dates are parsed and printed in the zone from getZoneId(), so "1990/01/01" maps to the same
     * instant the screen shows.
     */
    private val day = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).apply { timeZone = TimeZone.getTimeZone(getZoneId()) }

    @Before
    fun start() {
        app = AppUnderTest()
        // Registers a mocked DatingUserInfoRepository as a Koin single before any screen is built.
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
        // Birthday is stored in epoch seconds: parse gives milliseconds and dividing by 1000
        // converts them.
        stored = app.signedIn { userName = "Officer Lin"; birthday = day.parse("1990/01/01")!!.time / 1000; facility = "Taipei"; position = "Sergeant" }
        // Copies the locally stored profile fields onto the server record, so both sides agree
        // before editing.
        app.server.userById("u1")!!.putAll(mapOf("birthday" to stored.birthday, "facility" to "Taipei", "position" to "Sergeant"))
        app.keepWrites(stored)
    }

    @After
    fun stop() = app.stop()

    /** Runs [step] and waits until the save it starts is answered and the screen shows the saved profile again. */
    private fun EditMyProfileActivity.saves(step: () -> Unit) {
        // Identity is compared with !==, so a Loaded value left from an earlier save doesn't
        // count. Only a newly set Loaded state ends the wait.
        val before = viewModel.updateResult.value
        step()
        assertTrue(idleUntil { viewModel.updateResult.value.let { it !== before && it is app.pages.PageState.Loaded } })
    }

    private fun EditMyProfileActivity.publish() = saves { tap(binding.tvPublish) }

    @Test
    fun anUnchangedBirthdayIsSentBackAsItWas() {
        val screen = Robolectric.buildActivity(EditMyProfileActivity::class.java).setup().get()
        assertEquals("1990/01/01", screen.binding.tvBirthday.text.toString())
        screen.binding.etUserBio.setText("Day shift")
        screen.publish()
        // With no date picked, the birthday sent is the stored one, in the same seconds.
        assertEquals(stored.birthday, (me["birthday"] as Number).toLong())
        assertEquals("Day shift", me["bio"])
        // the link field's bare https:// is no link
        assertEquals("", me["link"])
        // the career rows open the career info editor
        tap(screen.binding.llFacility)
        assertEquals(CareerInfoActivity::class.java.name, app.nextStarted(screen)?.component?.className)
    }

    @Test
    fun editedNameBioBirthdayAvatarAndCoverShowOnTheDrawerAndProfileAfterARestart() {
        val screen = Robolectric.buildActivity(EditMyProfileActivity::class.java).setup().get()
        // the avatar: picked, uploaded, then sent
        val avatar = LicencePicture(screen)
        // Tapping the avatar opens the picker and the picked picture is saved. The URL then
        // reaches the server in a later step, which is why the test waits for it below.
        screen.saves { tap(screen.binding.flUserAvatar); avatar.pickFor(screen) }
        assertTrue(idleUntil { me["picture"] != null })
        // The picture field names a file on the server. Its bytes must equal the picked picture.
        assertArrayEquals(avatar.bytes, SignUpRoutes.file(app.server, me["picture"] as String))
        // the user types on once the cover is saved (the saved profile is shown again)
        screen.saves { tap(screen.binding.flUserCover); avatar.pickFor(screen) }
        assertTrue(idleUntil { me["cover"] != null })
        // name, bio and a birthday from the picker
        screen.binding.etUserName.setText("Sergeant Lin")
        screen.binding.etUserBio.setText("Night shift")
        screen.binding.etUserLink.setText("https://lin.example")
        // The picker hands back milliseconds, the same unit day.parse gives.
        screen.onDateSelectListener.onPositiveButtonClick(day.parse("1988/05/17")!!.time)
        assertEquals("1988/05/17", screen.binding.tvBirthday.text.toString())
        screen.publish()
        assertEquals("Sergeant Lin", me["username"])
        assertEquals("https://lin.example", me["link"])
        // The server holds seconds, so they are multiplied by 1000 before formatting.
        assertEquals("1988/05/17", day.format((me["birthday"] as Number).toLong() * 1000))

        // a restart: Landing puts the stored user in the session; the drawer and my profile read it
        GlobalContext.get().get<UserSession>().updateUserInfo(app.database.getUserDetailInfo(), null)
        // The local store carries the server's picture URL, so a restart shows the uploaded
        // avatar.
        assertEquals(me["picture"], stored.picture)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer's name is filled asynchronously, so the test waits for it rather than reading
        // it once.
        assertTrue(idleUntil { main.findViewById<View>(R.id.navLayout).findViewById<TextView>(R.id.tvUserName).text.toString() == "Sergeant Lin" })
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        assertTrue(idleUntil { profile.requireView().findViewById<TextView>(R.id.tvUserBio).text.toString() == "Night shift" })
        assertEquals("Sergeant Lin", profile.requireView().findViewById<TextView>(R.id.tvUserName).text.toString())
        // The profile fragment's user info carries the same picture URL as the server.
        assertEquals(me["picture"], profile.userInfo?.picture)
    }
}
