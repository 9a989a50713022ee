package com.obtefen.desla.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.desla.mvvm.view.main.DatingMainActivity
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.landing.LandingActivity
import com.obtefen.police.mvvm.view.main.MainActivity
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DatingNotificationWorkerTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        // WorkManager's clock can't be moved on here: its test driver says when a delay is met
        WorkManagerTestInitHelper.initializeTestWorkManager(app.app)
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

    /** MediTalk on the forum's drawer signs in to the dating side and opens its main screen. */
    private fun enterFromMediTalk(): DatingMainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(1000) }
        main.findViewById<View>(R.id.navLayout).findViewById<View>(R.id.llMediTalk).performClick()
        val intent = app.nextStarted(main)!!
        assertEquals(DatingMainActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(DatingMainActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun whenTheMatchingPeriodEndsTheRefreshNotificationOpensTheApp() {
        val activity = enterFromMediTalk()
        val workManager = WorkManager.getInstance(activity)
        assertTrue(idleUntil { workManager.getWorkInfosForUniqueWork("medi_talk_dating_notification").get().isNotEmpty() })
        val refresh = workManager.getWorkInfosForUniqueWork("medi_talk_dating_notification").get().single()
        val notificationManager = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(notificationManager.allNotifications.isEmpty())

        WorkManagerTestInitHelper.getTestDriver(activity)!!.setInitialDelayMet(refresh.id)
        idle()

        val notification = notificationManager.allNotifications.single()
        assertEquals(activity.getString(R.string.dating_refresh_notification_title), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(activity.getString(R.string.dating_refresh_notification_content), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(LandingActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
