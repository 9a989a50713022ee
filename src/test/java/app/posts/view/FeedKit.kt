package app.posts.view

import com.obtefen.police.AppUnderTest
import server.PostRoutes

/** The posts state of the test's server. */
val AppUnderTest.posts: PostRoutes get() = PostRoutes.of(server)

