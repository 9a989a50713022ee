/*
 * Checks that DeslaConstants takes its base address from the "app.server.url" system property and
 * hangs product addresses below it. The test runs with a plain Application, so the app's own
 * startup is skipped, and the property is cleared after each test so it cannot reach others.
 */
package com.obtefen.desla.constants

import android.app.Application
import dating2.ProductType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The dating side's constants come from the desla-lib native stand-in, which the build makes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeslaConstantsTest {

    @After
    fun clearSetting() {
        System.clearProperty("app.server.url")
    }

    @Test
    fun serverAddressFollowsTheSettingAndPathsHangOffIt() {
        System.setProperty("app.server.url", "http://127.0.0.1:4567")
        val constants = DeslaConstants(RuntimeEnvironment.getApplication())
        assertEquals("http://127.0.0.1:4567", constants.getBaseText())
        val product = constants.getProductName(ProductType.MediTalk)
        // The product address starts with the base plus a slash and differs from the base, so it
        // has a path of its own.
        assertEquals(true, product.startsWith("http://127.0.0.1:4567/"))
        assertNotEquals(constants.getBaseText(), product)
    }
}
