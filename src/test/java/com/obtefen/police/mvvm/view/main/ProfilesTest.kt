/*
 * Robolectric tests for the profile screens. They cover the signed-in user's own profile and
 * another user's profile opened from a post, then follow blocking, chatting and unblocking through
 * to the blocked-users screen. Each test seeds users, posts and scores on the test server held by
 * a fresh AppUnderTest. It then builds activities and drives taps, waiting with idleUntil for
 * asynchronous loads. The private helpers find fragments, dialogs and list rows, and fail the test
 * through assertTrue when nothing appears before idleUntil gives up.
 */
package com.obtefen.police.mvvm.view.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.post.SuperLikeListDialog
import app.feed.NewFilter
import app.main.ProfileFragment
import app.posts.view.ProfileTabPostsFragment
import app.posts.view.posts
import app.ui.dialog.CommonDialogFragment
import app.ui.holder.PostInfoViewHolder
import chat.dialogs.ReportUserDialog
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.chat.ChatroomActivity
import com.obtefen.police.mvvm.view.post.PostsPagingActivity
import com.obtefen.police.mvvm.view.settings.BlockedUsersActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ProfileRoutes
import com.obtefen.police.tap

@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    /**
     * Created anew before every test and stopped after it, so server data and sign-in never carry
     * over between tests.
     */
    private lateinit var app: AppUnderTest

    @Before
    fun start() { app = AppUnderTest() }

    @After
    fun stop() = app.stop()

    private fun RecyclerView.row(position: Int): View {
        // Assigned inside the polled lambda; it is only read after the assertion passes, which
        // means the lambda saw a non-null row.
        lateinit var row: View
        assertTrue(idleUntil { findViewHolderForAdapterPosition(position)?.itemView?.also { row = it } != null })
        return row
    }

    /** The dialog of type T showing on the manager or a child of its fragments. */
    private inline fun <reified T : DialogFragment> FragmentManager.showing(): T {
        var found: T? = null
        // Searches the whole fragment tree from all(this), not just direct fragments, and takes
        // only a dialog that is actually showing. A dismissed dialog left in the manager is
        // skipped. found is non-null whenever the assertion passed.
        assertTrue(idleUntil { all(this).filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }?.also { found = it } != null })
        return found!!
    }

    /**
     * Depth-first gather: the manager's own fragments come first, then each one's descendants.
     * Example: an activity manager holding P, whose child manager holds dialog D, gives [P] +
     * all(P.child) = [P, D] plus D's own children.
     */
    fun all(m: FragmentManager): List<androidx.fragment.app.Fragment> = m.fragments + m.fragments.flatMap { all(it.childFragmentManager) }

    /**
     * single() fails the test when there is no ProfileFragment or more than one.
     */
    private fun FragmentActivity.profile() = supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()

    private fun ProfileFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun ProfileFragment.posts(count: Int): List<String> {
        // The posts tab is a child of the profile fragment, not of the activity, and exactly one
        // must exist.
        val tab = childFragmentManager.fragments.filterIsInstance<ProfileTabPostsFragment>().single()
        // Waits for the exact count, so an extra item keeps the wait from ever succeeding. Without
        // the wait, the snapshot could be read before the paging load arrives.
        assertTrue(idleUntil { tab.postPagingAdapter.itemCount == count })
        return tab.postPagingAdapter.snapshot().items.map { it.text }
    }

    @Test
    fun myProfileShowsMeMyPostsAndMySuperLikeScore() {
        app.signedIn()
        // u1 gets the token the local database holds for the signed-in user, pairing this server
        // user with the session.
        app.server.addUser(mapOf("user_id" to "u1", "username" to "Officer Lin", "review_status" to "passed", "bio" to "Night shift",
            "token" to app.database.getUserDetailInfo()!!.token))
        app.posts.addPost(mapOf("text" to "mine", "author_id" to "u1"))
        // Another author's post, which must not show on u1's profile.
        app.posts.addPost(mapOf("text" to "theirs", "author_id" to "u2"))
        app.server.addUser(mapOf("user_id" to "u2", "username" to "Officer Two", "review_status" to "passed"))
        // One score entry for u1, which is why the score dialog below expects exactly one row.
        ProfileRoutes.of(app.server).addScore("u1", "u2", 7)
        val screen = Robolectric.buildActivity(MyProfileActivity::class.java).setup()
        val profile = screen.get().profile()
        // The bio arrives asynchronously, so the test waits for it before reading the other
        // fields.
        assertTrue(idleUntil { profile.text(R.id.tvUserBio) == "Night shift" })
        assertEquals("Officer Lin", profile.text(R.id.tvUserName))
        // On one's own profile the message button stays hidden.
        assertEquals(View.GONE, profile.requireView().findViewById<View>(R.id.llMessage).visibility)
        assertEquals(listOf("mine"), profile.posts(1))
        tap(profile.requireView().findViewById<View>(R.id.llSuperLikeScore))
        // The score list dialog is shown on the profile fragment's child manager.
        val scores = profile.childFragmentManager.showing<SuperLikeListDialog>().binding.rvSuperLikes
        assertTrue(idleUntil { scores.adapter!!.itemCount == 1 })

        // turned sideways, the screen comes back with the posts (the profile's result comes twice)
        screen.recreate()
        // posts(1) waits for exactly one item, so a result delivered twice that doubled the list
        // to two would fail here.
        assertEquals(listOf("mine"), screen.get().profile().posts(1))
    }

    @Test
    fun anotherUsersProfileFromAPostBlocksThemUntilUnblockedAndStartsAChat() {
        app.signedIn()
        app.server.addUser(mapOf("user_id" to "u2", "username" to "Officer Two", "review_status" to "passed"))
        app.posts.addPost(mapOf("text" to "Checkpoint tonight", "author_id" to "u2"))
        // The feed is opened with the NewFilter post type, the same way the app opens it.
        val feed = Robolectric.buildActivity(PostsPagingActivity::class.java,
            Intent(app.app, PostsPagingActivity::class.java).putExtra("intent_post_type", NewFilter)).setup().get()
        val rows = feed.postsFragment.recyclerView
        // Taps the avatar in the first feed row, which must start the author's profile.
        tap((rows.getChildViewHolder(rows.row(0)) as PostInfoViewHolder).binding.ivUserAvatar)
        // !! fails the test when the tap started nothing.
        val opened = app.nextStarted(feed)!!
        assertEquals(UserProfileActivity::class.java.name, opened.component?.className)

        // Built with the intent the tap started, so the profile receives whatever extras the feed
        // put in it.
        val screen = Robolectric.buildActivity(UserProfileActivity::class.java, opened).setup().get()
        val profile = screen.profile()
        assertTrue(idleUntil { profile.text(R.id.tvUserName) == "Officer Two" })
        assertEquals(listOf("Checkpoint tonight"), profile.posts(1))

        // block, after the confirm dialog
        tap(profile.requireView().findViewById<View>(R.id.ivOptions))
        // The options tap shows the report dialog, and its block row then asks for confirmation in
        // a second dialog.
        tap(profile.childFragmentManager.showing<ReportUserDialog>().binding.llBlockUser)
        val confirm = profile.childFragmentManager.showing<CommonDialogFragment>().binding
        assertEquals(screen.getString(R.string.confirm_block_user_title), confirm.tvTitle.text.toString())
        tap(confirm.tvPositive)
        // Passes once the server lists u2 among the users u1 has blocked.
        assertTrue(idleUntil { ProfileRoutes.of(app.server).blockedBy("u1") == listOf("u2") })

        // starting a chat opens the chatroom the server makes
        tap(profile.requireView().findViewById<View>(R.id.llMessage))
        val chat = app.nextStarted(screen)!!
        assertEquals(ChatroomActivity::class.java.name, chat.component?.className)
        // The chat id must be present and non-empty.
        assertTrue(chat.getStringExtra("intent_chat_id")!!.isNotEmpty())

        // the blocked list shows them; unblocking (confirmed) empties it
        val blocked = Robolectric.buildActivity(BlockedUsersActivity::class.java).setup().get()
        val list = blocked.findViewById<RecyclerView>(R.id.rvBlockedUsers)
        assertEquals("Officer Two", list.row(0).findViewById<TextView>(R.id.tvUserName).text.toString())
        tap(list.row(0).findViewById<View>(R.id.llUnblockUser))
        // This confirmation dialog sits on the activity's own manager, not a fragment's child
        // manager.
        tap(blocked.supportFragmentManager.showing<CommonDialogFragment>().binding.tvPositive)
        assertTrue(idleUntil { list.adapter!!.itemCount == 0 })
        // Unblocking must also clear the server's list, not just the adapter.
        assertEquals(emptyList<String>(), ProfileRoutes.of(app.server).blockedBy("u1"))
    }
}
