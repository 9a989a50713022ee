/*
 * Checks where LandingActivity sends the user by reading the intent it starts: to login, to main,
 * or to the post or chat named by push extras. Each case stores a user in a given review state
 * before landing.
 */
package com.obtefen.police.mvvm.view.landing

import android.content.Intent
import com.obtefen.police.AppUnderTest
import com.obtefen.police.mvvm.view.login.LoginActivity
import com.obtefen.police.mvvm.view.main.MainActivity
import com.obtefen.police.mvvm.view.post.PostDetailActivity
import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mockingDetails
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LandingActivityTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() { app = AppUnderTest() }

    @After
    fun stop() = app.stop()

    /**
     * Each pair becomes a string extra on the landing intent; setup creates, starts and resumes
     * the activity, and the activity it starts next is returned, or null.
     */
    private fun land(vararg extras: Pair<String, String>): Intent? {
        val intent = Intent(app.app, LandingActivity::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return app.nextStarted(Robolectric.buildActivity(LandingActivity::class.java, intent).setup().get())
    }

    @Test
    fun newUserGoesToLogin() {
        assertEquals(LoginActivity::class.java.name, land()?.component?.className)
    }

    @Test
    fun reviewNotPassedOrExpiredGoesToLogin() {
        app.storedUser("inreview")
        assertEquals(LoginActivity::class.java.name, land()?.component?.className)
        // accessExpiredAt is in seconds, so now minus 60 is access that ended a minute ago, and
        // that sends the user back to login.
        app.storedUser("pass_with_expired") { accessExpiredAt = System.currentTimeMillis() / 1000 - 60 }
        assertEquals(LoginActivity::class.java.name, land()?.component?.className)
    }

    @Test
    fun passedUserReadsMeFromTheServerThenGoesToMain() {
        app.storedUser("passed")
        assertEquals(MainActivity::class.java.name, land()?.component?.className)
        // single fails unless the user read from the server was written to the database exactly
        // once.
        val saved = mockingDetails(app.database).invocations.single { it.method.name == "updateUserDetailInfo" }
        assertEquals("Officer Lin", (saved.arguments[0] as UserDetailInfo).userName)
    }

    @Test
    fun pushExtrasOpenThePostOrTheChatroom() {
        // An expiry an hour ahead keeps the pass valid, so the push extras decide the screen.
        app.storedUser("pass_with_expired") { accessExpiredAt = System.currentTimeMillis() / 1000 + 3600 }
        val post = land("event" to "post_reply", "post_id" to "p9")
        assertEquals(PostDetailActivity::class.java.name, post?.component?.className)
        assertEquals("p9", post?.getStringExtra("intent_post_id"))
        val chat = land("event" to "new_message", "chat_id" to "c3")
        assertEquals("c3", chat?.getStringExtra("intent_chat_id"))
        // A new_message event without a chat_id falls back to main.
        assertEquals(MainActivity::class.java.name, land("event" to "new_message")?.component?.className)
    }
}
