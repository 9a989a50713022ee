package com.obtefen.police

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.obtefen.police.mvvm.model.data.realm.Database
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import kotlinx.coroutines.flow.flowOf
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer

/**
 * The program as its tests start it: the replacement server on a free local port, the app pointed
 * at it (app.server.url), then the manifest's initializers. Realm has no Linux arm64 library
 * (README), so the app's Realm store is the one part held by the test: [database].
 */
class AppUnderTest {
    val server: ReplacementServer = ReplacementServer.start(0)
    val database: Database = mock(Database::class.java)
    val app = RuntimeEnvironment.getApplication()

    init {
        System.setProperty("app.server.url", server.url())
        // androidx.startup runs each initializer once a process; every test starts the app anew
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        loadKoinModules(module { single { database } })
        // as an empty store: no post has extra info (save / upvote state) yet
        `when`(database.getPostExtraInfoFlow(anyString())).thenReturn(flowOf(null))
    }

    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty("app.server.url")
    }

    /** Runs the main looper until the screen starts another one (the server answers meanwhile). */
    fun nextStarted(activity: Activity, timeoutMillis: Long = 10_000): Intent? {
        var next: Intent? = null
        idleUntil(timeoutMillis) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next
    }
}

/** Runs the main looper until [done] holds (the server and IO work answer meanwhile); false on time-out. */
fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}
