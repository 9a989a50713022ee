/*
 * Checks that the paged posts screen, started with a tag filter, lists only the posts carrying
 * that tag and uses the tag as its title. Posts are seeded through app.posts before the activity
 * is built, so the first page load sees all three of them. The adapter fills asynchronously, so
 * the test waits on its item count before it reads the adapter's snapshot.
 */
package com.obtefen.police.mvvm.view.post

import android.content.Intent
import app.feed.TagFilter
import com.obtefen.police.idleUntil
import app.posts.view.posts
import com.obtefen.police.AppUnderTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostsPagingActivityTest {
    private lateinit var app: AppUnderTest

    @Before
    fun start() { app = AppUnderTest() }

    @After
    fun stop() = app.stop()

    @Test
    fun showsThePostsOfOneTag() {
        app.signedIn()
        app.posts.addPost(mapOf("text" to "night shift", "tags" to listOf("night")))
        app.posts.addPost(mapOf("text" to "day shift", "tags" to listOf("day")))
        app.posts.addPost(mapOf("text" to "night patrol", "tags" to listOf("night")))
        // The TagFilter travels as the intent_post_type extra, the same key the search test uses
        // to pass a CategoryFilter.
        val intent = Intent(app.app, PostsPagingActivity::class.java).putExtra("intent_post_type", TagFilter("night"))
        val activity = Robolectric.buildActivity(PostsPagingActivity::class.java, intent).setup().get()
        val adapter = activity.postsFragment.postPagingAdapter
        assertTrue(idleUntil { adapter.itemCount == 2 })
        // Only two of the three seeded posts carry night, and they are expected in reverse order
        // of adding, so the patrol post comes before the shift post.
        assertEquals(listOf("night patrol", "night shift"), adapter.snapshot().items.map { it.text })
        assertEquals("#night", activity.binding.tvTitle.text.toString())
    }
}
