package app.posts.view

import android.graphics.Rect
import android.os.Looper
import android.view.View
import com.obtefen.police.AppUnderTest
import org.robolectric.Shadows.shadowOf
import server.PostRoutes
import java.time.Duration

/** The posts state of the test's server. */
val AppUnderTest.posts: PostRoutes get() = PostRoutes.of(server)

/** Scrolls the lists and scroll views holding this view until all of it is on screen, as a user's swipe does. */
fun View.onScreen(): View = apply {
    // the list lays out what changed first (a frame), as the screen does before the swipe
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
}
