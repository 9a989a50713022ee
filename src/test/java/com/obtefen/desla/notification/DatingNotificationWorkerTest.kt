/*
 * Checks that entering MediTalk schedules a unique WorkManager job, and that once its delay is
 * reported met, the job posts the dating refresh notification whose tap opens the landing screen.
 * WorkManager is switched to test mode before the officer signs in, so the job the app enqueues
 * runs only when the test driver allows it. The notification's title, text and target are then
 * read from Robolectric's notification manager shadow.
 */
package com.obtefen.desla.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.obtefen.desla.enterMediTalk
import com.obtefen.desla.idle
import com.obtefen.desla.officerOnDatingSide
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.landing.LandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatingNotificationWorkerTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() {
        app = AppUnderTest()
        // WorkManager's clock can't be moved on here: its test driver says when a delay is met
        WorkManagerTestInitHelper.initializeTestWorkManager(app.app)
        // the dating login of this device lives in Realm (README): held like the app's store
        app.officerOnDatingSide()
    }

    @After
    fun stop() = app.stop()

    @Test
    fun whenTheMatchingPeriodEndsTheRefreshNotificationOpensTheApp() {
        val activity = app.enterMediTalk().get()
        val workManager = WorkManager.getInstance(activity)
        // The work is enqueued asynchronously after entering, so the test polls until the unique
        // work appears.
        assertTrue(idleUntil { workManager.getWorkInfosForUniqueWork("medi_talk_dating_notification").get().isNotEmpty() })
        val refresh = workManager.getWorkInfosForUniqueWork("medi_talk_dating_notification").get().single()
        val notificationManager = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Nothing has been posted before the delay is met.
        assertTrue(notificationManager.allNotifications.isEmpty())

        // Marks the initial delay as met, so the test driver runs the work now; the idle that
        // follows lets it post the notification.
        WorkManagerTestInitHelper.getTestDriver(activity)!!.setInitialDelayMet(refresh.id)
        idle()

        val notification = notificationManager.allNotifications.single()
        assertEquals(activity.getString(R.string.dating_refresh_notification_title), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(activity.getString(R.string.dating_refresh_notification_content), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The pending intent's saved intent names the landing activity, so a tap on the
        // notification starts the app from its landing screen.
        assertEquals(LandingActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
