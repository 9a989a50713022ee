/*
 * Exercises another user's dating profile screen against the replacement server. The screen is
 * opened with a profile parcelled in its intent; the test reports and blocks the user through the
 * options dialogs, then opens its own profile's settings to reach the blocked-users list and
 * unblock each entry. DatingKit supplies the signed-in user d1, the app and the repository, and
 * DatingProfileRoutes reads the server's reports and block lists back. Each dialog is found
 * through shownDialog on the screen's fragment manager, so every click goes to the dialog
 * currently on top.
 */
package com.obtefen.desla.mvvm.view.user

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.desla.DatingKit
import com.obtefen.desla.showsFirstPhoto
import com.obtefen.desla.click
import com.obtefen.desla.idle
import com.obtefen.desla.mvvm.view.profile.MyDatingProfileActivity
import com.obtefen.desla.mvvm.model.data.DatingUserProfile
import com.obtefen.desla.shownDialog
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.DatingProfileRoutes

@RunWith(RobolectricTestRunner::class)
class DatingUserProfileActivityTest {
    private lateinit var kit: DatingKit

    @Before
    fun start() { kit = DatingKit() }

    @After
    fun stop() = kit.stop()

    @Test
    fun reportAndBlockFromTheProfileThenUnblockInTheBlockedList() {
        kit.signedIn()
        // The medias URL points at the replacement server's own files route, so the pager's image
        // load is answered locally.
        kit.app.server.addDatingUser(mapOf("user_id" to "d2", "name" to "Mei", "intro" to "Hello",
            "medias" to listOf("${kit.app.server.url()}/files/mei.png")))
        val server = DatingProfileRoutes.of(kit.app.server)
        // as a card, a liked-me row or a chatroom opens it (DatingNavigation.openUserProfile)
        val intent = Intent(kit.app.app, DatingUserProfileActivity::class.java)
            .putExtra("intent_dating_user_profile", kit.profile<DatingUserProfile>("d2"))
        val screen = Robolectric.buildActivity(DatingUserProfileActivity::class.java, intent).setup().get().also { idle() }
        assertEquals("Mei", screen.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("Hello", screen.findViewById<TextView>(R.id.tvUserIntro).text.toString())
        // her photo is the pager's page
        assertTrue(showsFirstPhoto(screen.window.decorView))
        val dialogs = screen.supportFragmentManager

        // options -> report -> a reason: the server holds the report
        click(screen.window.decorView, R.id.ivOptions)
        click(shownDialog(dialogs), R.id.llReportUser)
        click(shownDialog(dialogs), R.id.llGarbageContent)
        // The report is sent off the main thread, so the looper runs until the server has recorded
        // it.
        assertTrue(idleUntil { server.reports.isNotEmpty() })
        // The reporter is the signed-in d1, and the reported user d2 is sent as param_id.
        assertEquals(mapOf("obj" to "user", "reason" to "garbage_content", "param_id" to "d2", "user_id" to "d1"), server.reports.single())

        // options -> block -> the confirm, titled as a block
        click(screen.window.decorView, R.id.ivOptions)
        click(shownDialog(dialogs), R.id.llBlockUser)
        val confirm = shownDialog(dialogs)
        assertEquals(screen.getString(R.string.confirm_block_user_title), confirm.findViewById<TextView>(R.id.tvTitle).text.toString())
        click(confirm, R.id.tvPositive)
        // After the confirm, d1's block list on the server holds exactly d2.
        assertTrue(idleUntil { server.blockedBy("d1") == listOf("d2") })

        // my profile's settings sheet (the app's version) -> blocked users: Mei and Shu-Fen, each unblocked
        // after a confirm that names her
        kit.app.server.addDatingUser(mapOf("user_id" to "d3", "name" to "Shu-Fen"))
        // The second blocked user is added directly on the server, so the list shows two rows
        // without another trip through the dialogs.
        server.block("d1", "d3")
        val profile = Robolectric.buildActivity(MyDatingProfileActivity::class.java,
            Intent(kit.app.app, MyDatingProfileActivity::class.java)).setup().get().also { idle() }
        click(profile.window.decorView, R.id.ivSettings)
        val settings = shownDialog(profile.supportFragmentManager)
        assertEquals(profile.getString(R.string.settings_current_app_version, "1.3.6"), settings.findViewById<TextView>(R.id.tvVersionInfo).text.toString())
        // terms of use, share, contact and logout: the sheet shows them to MediTalk only (DatingSettingsDialog)
        assertFalse(settings.findViewById<View>(R.id.llTermsOfUse).isShown)
        click(settings, R.id.llBlackList)
        // The settings' blocked-list row starts the block-users activity, and the test starts it
        // by hand from the captured intent.
        val blocked = Robolectric.buildActivity(DatingBlockUsersActivity::class.java, kit.app.nextStarted(profile)!!).setup().get()
        val list = blocked.findViewById<RecyclerView>(R.id.rvBlockedUsers)
        assertTrue(idleUntil { list.adapter?.itemCount == 2 })
        // Each pass unblocks the row at position 0, so the rows are handled in list order: d2
        // first, which leaves d3, then d3, which leaves none.
        for ((name, left) in listOf("Mei" to listOf("d3"), "Shu-Fen" to listOf())) {
            idle()
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(name, row.findViewById<TextView>(R.id.tvUserName).text.toString())
            click(row, R.id.llUnblockUser)
            val unblock = shownDialog(blocked.supportFragmentManager)
            // The confirm's content is the string resource filled with the row's name, so the
            // check ties the dialog to that row.
            assertEquals(blocked.getString(R.string.blocked_users_unblock_content, name), unblock.findViewById<TextView>(R.id.tvContent).text.toString())
            click(unblock, R.id.tvPositive)
            // Both the server's list and the adapter must shrink to the remaining ids before the
            // next pass reads position 0 again.
            assertTrue(idleUntil { server.blockedBy("d1") == left && list.adapter?.itemCount == left.size })
        }
    }
}
