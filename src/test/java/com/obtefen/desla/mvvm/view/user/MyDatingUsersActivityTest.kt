package com.obtefen.desla.mvvm.view.user

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.desla.mvvm.view.main.DatingMainActivity
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.main.MainActivity
import dating.likedme.LikedMeDatingUsersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DatingRoutes
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyDatingUsersActivityTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        // the dating login of this device lives in Realm (README): held like the app's store
        loadKoinModules(module { single { mock(DatingUserInfoRepository::class.java) } })
        app.signedIn { userName = "Officer Lin"; birthday = 0L; facility = "Taipei"; position = "Sergeant" }
        app.server.addDatingUser(mapOf("user_id" to "u1", "name" to "Lin", "gender" to "Male"))
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stop() = app.stop()

    private fun idle(millis: Long = 600) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
    }

    @Test
    fun likedMeTabListsWhoLikedTheOfficer() {
        app.server.addDatingUser(mapOf("user_id" to "u2", "name" to "Mei"))
        app.server.addDatingUser(mapOf("user_id" to "u3", "name" to "Yu"))
        DatingRoutes.of(app.server).feel("u2", "u1", 3)
        DatingRoutes.of(app.server).feel("u3", "u1", 1)
        // signed in to the dating side through MediTalk, the chat list opens the user lists
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(1000) }
        main.findViewById<View>(R.id.navLayout).findViewById<View>(R.id.llMediTalk).performClick()
        val dating = Robolectric.buildActivity(DatingMainActivity::class.java, app.nextStarted(main)).setup().get().also { idle() }
        val activity = Robolectric.buildActivity(MyDatingUsersActivity::class.java, Intent(dating, MyDatingUsersActivity::class.java)).setup().get()
        val likedMe = activity.supportFragmentManager.fragments.filterIsInstance<LikedMeDatingUsersFragment>().single()
        val list = likedMe.requireView().findViewById<RecyclerView>(R.id.rvDatingUsers)
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })
        idle()
        assertEquals("Mei", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvUserName).text.toString())
    }
}
