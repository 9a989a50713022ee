/*
 * Runs the favourites flows on Robolectric against the server held by AppUnderTest: a post saved
 * from the feed is filed into a new list through the favourites dialog, then the list is opened,
 * renamed, emptied and deleted. Each step taps a real view and then waits through idleUntil for
 * the screen or the server to reach a stated result, so a dialog must be showing before its
 * buttons are tapped. row and showing do that waiting, saveIntoNewList builds the state later
 * tests start from, and PlaylistRoutes is read as the record of lists and their posts.
 */
package com.obtefen.police.mvvm.view.favorite

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.post.FavoriteActionDialog
import app.dialog.post.FavoriteEntityActionDialog
import app.dialog.post.UpdatePlaylistDialog
import app.feed.NewFilter
import app.feed.UserFavoriteFilter
import app.posts.view.posts
import app.ui.dialog.CommonDialogFragment
import app.ui.holder.PostInfoViewHolder
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.view.comment.CommentActivity
import com.obtefen.police.mvvm.view.post.PostsPagingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.PlaylistRoutes
import com.obtefen.police.tap

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private lateinit var app: AppUnderTest
    private lateinit var token: String
    /**
     * A getter, so each read wraps the current app's server; used before start has run, it fails
     * on the unset app.
     */
    private val lists get() = PlaylistRoutes.of(app.server)

    @Before
    fun start() {
        app = AppUnderTest()
        // The token keys every list query below, and the !! fails setup at once if sign-in yields
        // none.
        token = app.signedIn().token!!
    }

    @After
    fun stop() = app.stop()

    /**
     * Waits until a holder is bound at position and returns its item view; a timeout fails the
     * assertTrue instead of leaving row unset.
     */
    private fun RecyclerView.row(position: Int): View {
        lateinit var row: View
        assertTrue(idleUntil { findViewHolderForAdapterPosition(position)?.itemView?.also { row = it } != null })
        return row
    }

    /**
     * Returns a showing dialog of type T, looking in the activity's fragments and one level of
     * their child managers. A dialog that was dismissed but not yet removed is skipped, and T must
     * be a DialogFragment or the cast fails.
     */
    private inline fun <reified T> FragmentActivity.showing(): T {
        var found: T? = null
        assertTrue(idleUntil {
            (supportFragmentManager.fragments + supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
                .filterIsInstance<T>().firstOrNull { (it as androidx.fragment.app.DialogFragment).dialog?.isShowing == true }
                ?.also { found = it } != null
        })
        return found!!
    }

    /** A new post saved from the feed; the favourites dialog that follows it is showing. */
    private fun saveFromFeed(text: String): Pair<PostsPagingActivity, String> {
        val id = app.posts.addPost(mapOf("text" to text))
        // isSavedPost is a suspend call on the mocked database, hence runBlocking; answering false
        // makes the post start out unsaved.
        runBlocking { `when`(app.database.isSavedPost(id)).thenReturn(false) }
        val intent = Intent(app.app, PostsPagingActivity::class.java).putExtra("intent_post_type", NewFilter)
        val feed = Robolectric.buildActivity(PostsPagingActivity::class.java, intent).setup().get()
        val rows = feed.postsFragment.recyclerView
        // Row 0 is taken to be the post just added, and its save button is tapped.
        tap((rows.getChildViewHolder(rows.row(0)) as PostInfoViewHolder).binding.llSave)
        assertTrue(idleUntil { feed.postsFragment.favoriteListDialog.dialog?.isShowing == true })
        return feed to id
    }

    /** The feed's save, then the favourites dialog that follows it: a new list, the post added. */
    private fun saveIntoNewList(name: String, private: Boolean = true): String {
        val (feed, id) = saveFromFeed("Keep this")
        val choose = feed.postsFragment.favoriteListDialog
        // the user's lists load first
        assertTrue(idleUntil { choose.binding.progressBar.visibility == View.GONE })
        // Row 0 of the dialog's list is the create entry, and tapping it opens the
        // UpdatePlaylistDialog.
        tap(choose.binding.rvPlaylist.row(0).findViewById<View>(R.id.llRoot))
        val create = feed.showing<UpdatePlaylistDialog>()
        create.binding.etPlaylistName.setText(name)
        create.binding.swPrivate.isChecked = private
        tap(create.binding.tvPositive)
        assertTrue(idleUntil { name in lists.names(token) })
        // the new list shows in the dialog; ticking it adds the post
        val box = choose.binding.rvPlaylist.row(lists.names(token).size).findViewById<CheckBox>(R.id.cbAddToPlaylist)
        assertEquals(name, box.text.toString())
        tap(box)
        // The list must hold exactly this post before its id is returned.
        assertTrue(idleUntil { lists.itemsOf(token, name) == listOf(id) })
        return id
    }

    @Test
    fun aSavedPostGoesIntoAListThatIsRenamedEmptiedAndDeleted() {
        val id = saveIntoNewList("Night shift")
        // the drawer's favourites: the unlisted card and the new list
        val mine = Robolectric.buildActivity(MyFavoriteActivity::class.java).setup().get()
        val cards = mine.findViewById<RecyclerView>(R.id.rvPlaylist)
        // Three cards: the create card at row 0, the card of saved posts in no list at row 1, and
        // the new list at row 2.
        assertTrue(idleUntil { cards.adapter!!.itemCount == 3 })
        tap(cards.row(2).findViewById<View>(R.id.llRoot))
        val opened = app.nextStarted(mine)!!
        assertEquals(FavoriteDetailActivity::class.java.name, opened.component?.className)

        val detail = Robolectric.buildActivity(FavoriteDetailActivity::class.java, opened).setup().get()
        val items = detail.findViewById<RecyclerView>(R.id.rvPlaylistEntity)
        assertTrue(idleUntil { items.adapter!!.itemCount == 1 })
        // a tap opens the post
        tap(items.row(0).findViewById<View>(R.id.llRoot))
        val post = app.nextStarted(detail)!!
        assertEquals(CommentActivity::class.java.name, post.component?.className)
        assertEquals(id, post.getStringExtra("intent_post_id"))

        // rename
        tap(detail.findViewById<View>(R.id.ivOptions))
        tap(detail.showing<FavoriteActionDialog>().binding.llChangeName)
        val rename = detail.showing<UpdatePlaylistDialog>()
        assertEquals("Night shift", rename.binding.etPlaylistName.text.toString())
        rename.binding.etPlaylistName.setText("Day shift")
        tap(rename.binding.tvPositive)
        assertTrue(idleUntil { detail.findViewById<TextView>(R.id.tvPlaylistName).text.toString() == "Day shift" })
        assertEquals(listOf("Day shift"), lists.names(token))

        // remove the post from the list
        tap(items.row(0).findViewById<View>(R.id.ivOptions))
        tap(detail.showing<FavoriteEntityActionDialog>().binding.llUnsave)
        // Unsaving waits for this confirmation, and only its positive button removes the item.
        tap(detail.showing<CommonDialogFragment>().binding.tvPositive)
        assertTrue(idleUntil { items.adapter!!.itemCount == 0 })
        assertEquals(emptyList<String>(), lists.itemsOf(token, "Day shift"))

        // delete the list: the screen closes (the options button drops a tap within 500 ms of the last, by the wall clock)
        idleUntil(1000) { false }
        tap(detail.findViewById<View>(R.id.ivOptions))
        tap(detail.showing<FavoriteActionDialog>().binding.llDelete)
        tap(detail.showing<CommonDialogFragment>().binding.tvPositive)
        // The delete is done only when the server has no lists left and the detail screen is
        // finishing.
        assertTrue(idleUntil { lists.names(token).isEmpty() && detail.isFinishing })
    }

    @Test
    fun anEmptyListNameIsRefused() {
        val mine = Robolectric.buildActivity(MyFavoriteActivity::class.java).setup().get()
        val cards = mine.findViewById<RecyclerView>(R.id.rvPlaylist)
        // With no list saved, row 0 holds the create control; the name field is left empty.
        tap(cards.row(0).findViewById<View>(R.id.tvCreatePlaylist))
        val create = mine.showing<UpdatePlaylistDialog>()
        tap(create.binding.tvPositive)
        // A full second gives a rejected save time to settle; the dialog must still be open
        // afterwards.
        idleUntil(1000) { false }
        assertTrue(create.isShowing())
        assertEquals(emptyList<String>(), lists.names(token))
    }

    @Test
    fun theLatestSavedItemsAndThoseInNoList() {
        saveIntoNewList("Night shift")
        // Saved from the feed with its favourites dialog left untouched, so this post belongs to
        // no list.
        saveFromFeed("Unlisted")
        val mine = Robolectric.buildActivity(MyFavoriteActivity::class.java).setup().get()
        val latest = mine.findViewById<RecyclerView>(R.id.rvLatestFavoriteItems)
        assertTrue(idleUntil { latest.adapter!!.itemCount == 2 })
        // Waits for count rows in rvPosts, then reads each row's title in adapter order.
        fun listed(screen: FragmentActivity, count: Int): List<String> {
            val rows = screen.findViewById<RecyclerView>(R.id.rvPosts)
            assertTrue(idleUntil { rows.adapter?.itemCount == count })
            return (0 until count).map { rows.row(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        }
        tap(mine.findViewById<View>(R.id.cvGoAllLatestFavorite))
        val all = app.nextStarted(mine)!!
        assertEquals(MyLatestFavoriteItemsActivity::class.java.name, all.component?.className)
        // Newest first: the post saved second comes before the one saved first.
        assertEquals(listOf("Unlisted", "Keep this"), listed(Robolectric.buildActivity(MyLatestFavoriteItemsActivity::class.java, all).setup().get(), 2))
        // the first card is the saved items in no list
        val cards = mine.findViewById<RecyclerView>(R.id.rvPlaylist)
        assertTrue(idleUntil { cards.adapter!!.itemCount == 3 })
        // Row 1, after the create card, opens the saved posts that are in no list, which holds
        // only the second post.
        tap(cards.row(1).findViewById<View>(R.id.llRoot))
        val unlisted = app.nextStarted(mine)!!
        assertEquals(MyUnlistedFavoriteItemActivity::class.java.name, unlisted.component?.className)
        assertEquals(listOf("Unlisted"), listed(Robolectric.buildActivity(MyUnlistedFavoriteItemActivity::class.java, unlisted).setup().get(), 1))
    }

    @Test
    fun aUsersPublicFavouritesAreThePostsInTheirListsThatAreNotPrivate() {
        saveIntoNewList("Night shift", private = false)
        saveIntoNewList("Mine only")
        val intent = Intent(app.app, PostsPagingActivity::class.java).putExtra("intent_post_type", UserFavoriteFilter("u1"))
        val fragment = Robolectric.buildActivity(PostsPagingActivity::class.java, intent).setup().get().postsFragment
        // Only the public list's post is shown; the post in the private list is left out of this
        // user's favourites feed.
        assertTrue(idleUntil { fragment.postPagingAdapter.itemCount == 1 })
        assertEquals(lists.itemsOf(token, "Night shift"), fragment.postPagingAdapter.snapshot().items.map { it.postId })
    }
}
