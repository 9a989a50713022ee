/*
 * Checks that the manifest's application is TorletiaApplication and that it is stored in the
 * static application field. It then shows what its start-up does: activity callbacks that log each
 * created activity, and two new collectors on GeneralFlowBus.eventFlow.
 */
package com.obtefen.police.component.application

import android.app.Activity
import android.os.Looper
import event2.GeneralFlowBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TorletiaApplicationTest {

    @Test
    fun manifestApplicationRunsInitializeThenRegisterCallbacks() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TorletiaApplication)
        assertSame(app, TorletiaApplication.application)

        // registerCallbacks(): the navigator follows the activities of this application
        Robolectric.buildActivity(Activity::class.java).setup()
        // The log line "created: Activity" is the only evidence the test has that the callbacks
        // saw the activity built above.
        assertTrue(ShadowLog.getLogs().any { it.msg == "created: Activity" })

        // initialize(): onCreate puts the application on the general flow bus (two collectors)
        val before = GeneralFlowBus.eventFlow.subscriptionCount.value
        // A second instance is made by hand, so the subscription count can be compared before and
        // after its onCreate. The idle lets its collectors subscribe.
        val another = TorletiaApplication()
        another.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 2, GeneralFlowBus.eventFlow.subscriptionCount.value)
        // The Robolectric application is put back in the static field in case the second
        // instance's onCreate replaced it, so later tests see the right one.
        TorletiaApplication.application = app
    }
}
