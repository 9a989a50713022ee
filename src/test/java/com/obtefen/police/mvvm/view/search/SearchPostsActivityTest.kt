/*
 * Tests the search screens against a fake post store and a mocked database. The database's search
 * history is a MutableStateFlow of proxied RealmResults over plain lists. addSearchHistory is
 * answered by rebuilding that flow, so history.value is what the screen observes through
 * getSearchHistory. The tests cover a keyword search that opens the result screen and is then
 * kept, a blank search that starts nothing, an empty result, and the category grid's new-post
 * badges with their links to the paged posts screen.
 */
package com.obtefen.police.mvvm.view.search

import android.content.Intent
import com.obtefen.police.tap
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.CategoryFilter
import app.posts.view.posts
import app.ui.holder.CategoryViewHolder2
import app.ui.holder.PostInfoViewHolder
import com.obtefen.police.AppUnderTest
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import com.obtefen.police.mvvm.model.data.realm.SearchHistory
import com.obtefen.police.mvvm.view.post.PostsPagingActivity
import io.realm.kotlin.query.RealmResults
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SearchPostsActivityTest {
    private lateinit var app: AppUnderTest
    /** The store's search history (Realm is held by the test, AppUnderTest): what addSearchHistory keeps. */
    private val history = MutableStateFlow(results(emptyList()))

    @Before
    fun start() {
        app = AppUnderTest()
        // Stubbed before any activity is built, so the screen collects this same flow and sees
        // every later change to it.
        `when`(app.database.getSearchHistory()).thenReturn(history)
        // runBlocking lets the stubbing call addSearchHistory from inside a coroutine.
        runBlocking {
            `when`(app.database.addSearchHistory(anyString())).thenAnswer {
                val keyword = it.getArgument<String>(0)
                // Filtering first keeps keywords unique. Searching overtime twice leaves one
                // entry, carrying the newer timestamp and placed at the end.
                history.value = results(history.value.filter { h -> h.keyword != keyword } +
                    SearchHistory().apply { this.keyword = keyword; timestamp = System.currentTimeMillis() })
            }
        }
    }

    @After
    fun stop() = app.stop()

    /** The store's results over a plain list. */
    @Suppress("UNCHECKED_CAST")
    private fun results(list: List<SearchHistory>): RealmResults<SearchHistory> =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RealmResults::class.java)) { _, method, args ->
            method.invoke(list, *(args ?: emptyArray()))
        } as RealmResults<SearchHistory>

    /** The search screen as the main screen's search button opens it. */
    private fun open() = Robolectric.buildActivity(SearchPostsActivity::class.java, Intent(app.app, SearchPostsActivity::class.java)).setup().get()

    @Test
    fun aKeywordFindsTheMatchingPostsAndStaysInTheHistory() {
        app.signedIn()
        app.posts.addPost(mapOf("text" to "Overtime pay rules"))
        app.posts.addPost(mapOf("text" to "Night shift"))
        app.posts.addPost(mapOf("text" to "Is OVERTIME paid?"))
        val search = open()
        val field = search.findViewById<TextView>(R.id.etSearch)
        // The stored posts use mixed case, and two of the three must come back, so the match
        // ignores case.
        field.text = "overtime"
        // The IME search action, not a button, runs the search and starts SearchResultActivity.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val next = app.nextStarted(search)!!
        assertEquals(SearchResultActivity::class.java.name, next.component?.className)

        val result = Robolectric.buildActivity(SearchResultActivity::class.java, next).setup().get()
        val rows = result.findViewById<RecyclerView>(R.id.rvPosts)
        // Two matches: the pay rules post and the paid post. The night shift post is left out.
        assertTrue(idleUntil { rows.adapter!!.itemCount == 2 })
        lateinit var first: PostInfoViewHolder
        assertTrue(idleUntil { (rows.findViewHolderForAdapterPosition(0) as? PostInfoViewHolder)?.also { first = it } != null })
        // The later-added matching post is listed first.
        assertEquals("Is OVERTIME paid?", first.binding.tvPostContent.text.toString())

        // the keyword is kept in the store, and the search screen lists it
        assertTrue(idleUntil { history.value.map { it.keyword } == listOf("overtime") })
        val chips = search.findViewById<android.view.ViewGroup>(R.id.flSearchHistory)
        // Each kept keyword becomes one chip in flSearchHistory. The search screen, still alive
        // behind the result screen, redraws it from the flow.
        assertTrue(idleUntil { chips.childCount == 1 })
        assertEquals("overtime", chips.getChildAt(0).findViewById<TextView>(R.id.tvKeyword).text.toString())
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.llSearchHistory).visibility)
    }

    @Test
    fun aSearchThatFindsNothingShowsNoResultAndIsNotKept() {
        app.signedIn()
        app.posts.addPost(mapOf("text" to "Night shift"))
        val search = open()
        val field = search.findViewById<TextView>(R.id.etSearch)
        // Only spaces: after 300 ms no activity has been started, and nothing is added to the
        // history.
        field.text = "   "
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil(300) { false }
        assertEquals(null, org.robolectric.Shadows.shadowOf(search).nextStartedActivity)

        // The no-result state is checked by opening the result screen directly, with a keyword
        // that no post contains.
        val intent = Intent(app.app, SearchResultActivity::class.java).putExtra("keyword", "holiday")
        val result = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { result.findViewById<View>(R.id.llNoResult).visibility == View.VISIBLE })
        assertEquals(View.GONE, result.findViewById<View>(R.id.rvPosts).visibility)
        // Neither the blank search nor the directly opened result screen has added anything to the
        // history.
        assertTrue(history.value.isEmpty())
    }

    @Test
    fun theCategoriesMarkNewPostsAndOpenTheirPosts() {
        app.signedIn()
        app.posts.addPost(mapOf("text" to "Gossip of the day", "category" to "Gossip"))
        val search = open()
        val grid = search.findViewById<RecyclerView>(R.id.rvCategories)
        // Nine category cells are expected in the grid.
        assertTrue(idleUntil { grid.adapter!!.itemCount == 9 })
        fun cell(title: String): CategoryViewHolder2 {
            lateinit var cell: CategoryViewHolder2
            // Cells are found by title across positions 0 to 8, so the test does not depend on
            // where a category sits.
            assertTrue(idleUntil { (0 until 9).firstNotNullOfOrNull { (grid.findViewHolderForAdapterPosition(it) as? CategoryViewHolder2)?.takeIf { c -> c.binding.tvTitle.text == title } }?.also { cell = it } != null })
            return cell
        }
        // a category with a post newer than the user last looked is marked new
        assertEquals(View.VISIBLE, cell("閒聊").binding.ivBadge.visibility)
        assertEquals(View.GONE, cell("出氣").binding.ivBadge.visibility)

        tap(cell("閒聊").binding.flRoot)
        val posts = app.nextStarted(search)!!
        assertEquals(PostsPagingActivity::class.java.name, posts.component?.className)
        // The category travels as a parcelable CategoryFilter under intent_post_type.
        assertEquals("Gossip", posts.getParcelableExtra("intent_post_type", CategoryFilter::class.java)?.category)
    }
}
