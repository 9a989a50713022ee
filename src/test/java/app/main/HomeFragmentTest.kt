/*
 * Robolectric tests of the home pager. They seed posts and banners on the test app's backend, host
 * a HomeFragment inside a PostsPagingActivity, and use idleUntil to wait for asynchronous tab and
 * paging setup. They check tab titles and feeds, the banner on the first tab only, the analytics
 * event sent on a tab switch, banner auto-scroll and where a banner click leads. Each test gets a
 * fresh AppUnderTest, which is stopped afterwards.
 */
package app.main

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerView
import app.feed.TagFilter
import app.posts.view.PostsFragment
import com.obtefen.police.idleUntil
import app.posts.view.posts
import app.ui.holder.BannerViewHolder
import com.obtefen.police.AppUnderTest
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.view.post.PostDetailActivity
import com.obtefen.police.mvvm.view.post.PostsPagingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.analytics.AnalyticsCenter
import app.request.AnalyticsEventData
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mockingDetails
import org.mockito.Mockito.spy
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.obtefen.police.tap

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var app: AppUnderTest
    private lateinit var host: PostsPagingActivity

    @Before
    fun start() { app = AppUnderTest() }

    @After
    fun stop() = app.stop()

    /** The home pager in an activity of the app (MainFragment's place), once its tabs are built. */
    private fun home(): HomeFragment {
        app.signedIn()
        val intent = Intent(app.app, PostsPagingActivity::class.java).putExtra("intent_post_type", TagFilter("none"))
        host = Robolectric.buildActivity(PostsPagingActivity::class.java, intent).setup().get()
        val home = HomeFragment()
        // commitNow attaches the fragment synchronously, so its binding already exists when the
        // wait below reads it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // Two tabs mark the end of setup; every later step relies on both tabs being built.
        assertTrue(idleUntil { home.binding.tabLayout.tabCount == 2 })
        return home
    }

    private fun HomeFragment.tab(position: Int): PostsFragment {
        lateinit var tab: PostsFragment
        // Page fragments are found by ViewPager2's "f" plus item id tag, which this lookup takes
        // to equal the position.
        assertTrue(idleUntil { (childFragmentManager.findFragmentByTag("f$position") as? PostsFragment)?.also { tab = it } != null })
        return tab
    }

    @Test
    fun oneTabPerRemoteConfigEntryEachWithItsFeed() {
        app.posts.addPost(mapOf("text" to "first"))
        app.posts.addPost(mapOf("text" to "second"))
        // The spy wraps the real analytics center and is registered in Koin before the home screen
        // is built, so every tracking call the screen makes can be inspected.
        val analytics = spy(GlobalContext.get().get<AnalyticsCenter>())
        loadKoinModules(module { single { analytics } })
        val home = home()
        assertEquals(listOf("熱門", "最新"), (0 until 2).map { home.binding.tabLayout.getTabAt(it)!!.text.toString() })
        val hot = home.tab(0)
        assertTrue(idleUntil { hot.postPagingAdapter.snapshot().items.map { it.text } == listOf("second", "first") })
        assertTrue(hot.extraViews.single() is BannerView)
        home.binding.tabLayout.getTabAt(1)!!.select()
        val new = home.tab(1)
        assertTrue(idleUntil { new.postPagingAdapter.itemCount == 2 })
        assertTrue(new.extraViews.isEmpty())
        // the tab change is reported with its entry
        val events = mockingDetails(analytics).invocations.filter { it.method.name == "trackEvent" }
        assertTrue(events.any { (it.arguments[0] as AnalyticsEventData).params == mapOf("key" to "new", "value" to "new", "name" to "最新") })
    }

    @Test
    fun bannersScrollEveryFiveSecondsAndAClickRoutesByItsLink() {
        val scheme = GlobalContext.get().get<Constants>().tokenKey
        app.posts.addBanner("$scheme://post/p7", "https://img.example/1.png")
        app.posts.addBanner("$scheme://post?tags=night", "https://img.example/2.png")
        val banner = home().tab(0).extraViews.single() as BannerView
        val pager = banner.binding.vp2Banner
        assertTrue(idleUntil { pager.adapter?.itemCount == 2 })
        assertEquals(0, pager.currentItem)
        // Advances the main looper by the five-second interval, which must move the pager from
        // item 0 to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(idleUntil { pager.currentItem == 1 })

        // Waits for the banner row at that position to be laid out, taps its root, and returns the
        // next activity the host started, or null.
        fun click(position: Int): Intent? {
            val list = pager.getChildAt(0) as RecyclerView
            lateinit var holder: BannerViewHolder
            assertTrue(idleUntil { (list.findViewHolderForAdapterPosition(position) as? BannerViewHolder)?.also { holder = it } != null })
            tap(holder.binding.llRoot)
            return app.nextStarted(host)
        }
        val tag = click(1)
        assertEquals(PostsPagingActivity::class.java.name, tag?.component?.className)
        assertEquals("night", (tag?.getParcelableExtra("intent_post_type", TagFilter::class.java))?.tag)
        // Jumps back without animation so that the first banner's holder is laid out for the
        // click.
        pager.setCurrentItem(0, false)
        val post = click(0)
        assertEquals(PostDetailActivity::class.java.name, post?.component?.className)
        assertEquals("p7", post?.getStringExtra("intent_post_id"))
    }
}
