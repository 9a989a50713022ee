/*
 * Starts the app for a Robolectric test and holds the helpers the tests share. AppUnderTest starts
 * the replacement server and points the app at it through a system property. It then resets the
 * process-wide androidx.startup and WorkManager singletons, runs the manifest's initializers
 * again, and adds the mocked Realm database to Koin; stop ends the open screens and then undoes
 * this setup. The free functions drive the UI as real input would: idleUntil runs the main looper
 * while polling a condition, tap sends a touch through the window, systemBack sends the back key,
 * and the drawer and scroll helpers let animation and layout run first.
 */
package com.obtefen.police

import android.app.Activity
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.KeyEvent
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.obtefen.police.mvvm.view.main.MainActivity
import android.view.MotionEvent
import android.view.View
import android.os.SystemClock
import java.time.Duration
import android.provider.MediaStore
import android.content.Intent
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import app.di6.UserSession
import com.obtefen.police.mvvm.model.data.realm.Database
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo
import org.koin.core.context.GlobalContext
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewRootImpl
import server.ReplacementServer
import java.io.File

/**
 * The program as its tests start it: the replacement server on a free local port, the app pointed
 * at it (app.server.url), then the manifest's initializers. Realm has no Linux arm64 library
 * (README), so the app's Realm store is the one part held by the test: [database].
 */
class AppUnderTest {
    /**
     * Port 0 lets the system pick a free port; url() gives the address the app is pointed at.
     */
    val server: ReplacementServer = ReplacementServer.start(0)
    /**
     * A Mockito mock whose unstubbed calls return defaults; init and storedUser stub the calls the
     * tests rely on.
     */
    val database: Database = mock(Database::class.java)
    val app = RuntimeEnvironment.getApplication()

    init {
        // Set before the initializers below run, so any of them that read it see this server.
        System.setProperty("app.server.url", server.url())
        // an undeclared screen fails to start, as on a device
        shadowOf(app).checkActivities(true)
        systemApps()
        // Robolectric's manifest parser skips android:enableOnBackInvokedCallback, which a device reads:
        // the system back then goes to the screens' OnBackInvokedCallbacks (systemBack)
        if (File("src/main/AndroidManifest.xml").readText().contains("android:enableOnBackInvokedCallback=\"true\""))
            // Sets the same flag a device derives from the manifest attribute, found here by
            // reading the manifest as raw text.
            app.applicationInfo.privateFlagsExt = app.applicationInfo.privateFlagsExt or ApplicationInfo.PRIVATE_FLAG_EXT_ENABLE_ON_BACK_INVOKED_CALLBACK
        // androidx.startup (and WorkManager, which it starts) runs once a process; every test starts the app anew
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            // Clears WorkManager's static instances too, so the next initialization builds one
            // bound to this test's application.
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        // Creating the startup provider runs the manifest's initializers, as happens at process
        // start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        loadKoinModules(module { single { database } })
        // as an empty store: no post has extra info (save / upvote state) yet
        `when`(database.getPostExtraInfoFlow(anyString())).thenReturn(flowOf(null))
    }

    /**
     * A user stored on this device (the Realm store gives it back), held by the server too: u1,
     * "Officer Lin", with [reviewStatus]; [edit] sets more of the stored fields.
     */
    fun storedUser(reviewStatus: String = "passed", edit: RealmUserDetailInfo.() -> Unit = {}): RealmUserDetailInfo {
        // The server returns a token for u1, which the stored user carries so the app's requests
        // are made as u1.
        val token = server.addUser(mapOf("user_id" to "u1", "username" to "Officer Lin", "review_status" to reviewStatus))
        // edit runs last, so it can override the fields set here. The database mock then returns
        // this same object from getUserDetailInfo.
        return RealmUserDetailInfo().apply { userId = "u1"; this.token = token; _reviewStatus = reviewStatus; edit() }
            .also { `when`(database.getUserDetailInfo()).thenReturn(it) }
    }

    /** The stored user, signed in: the session holds them, as Landing leaves it. */
    fun signedIn(reviewStatus: String = "passed", edit: RealmUserDetailInfo.() -> Unit = {}): RealmUserDetailInfo =
        storedUser(reviewStatus, edit).also { GlobalContext.get().get<UserSession>().updateUserInfo(it, null) }

    fun stop() {
        // the screens a test leaves open end with it, and with them their collectors of the app's event
        // buses (which wait for every collector): the next test's events don't wait on this one's screens.
        // So do their fragments' and the application's (the process's), which an event sent late (a
        // published post's) would otherwise reach after the test's main looper is gone.
        fun end(fragment: Fragment) {
            // Cancelling the scope ends the fragment's collectors. The recursion reaches child
            // fragments only while the fragment is added.
            fragment.lifecycleScope.cancel()
            if (fragment.isAdded) fragment.childFragmentManager.fragments.forEach(::end)
        }
        val screens = ActivityLifecycleMonitorRegistry.getInstance()
        // Covers every stage except DESTROYED, so screens that are created, started, resumed,
        // paused or stopped are all ended.
        Stage.values().filter { it != Stage.DESTROYED }.flatMap { screens.getActivitiesInStage(it) }.forEach {
            (it as? LifecycleOwner)?.lifecycleScope?.cancel()
            (it as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach(::end)
        }
        // Uses cancelChildren rather than cancel because ProcessLifecycleOwner is a process
        // singleton, and the next test still needs its scope.
        ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.cancelChildren()
        // Runs whatever the cancellations posted before Koin, the server and the property are
        // removed, in that order.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        server.stop()
        System.clearProperty("app.server.url")
    }

    /** Runs the main looper until the screen starts another one (the server answers meanwhile). */
    fun nextStarted(activity: Activity, timeoutMillis: Long = 10_000): Intent? {
        var next: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so it is kept in next as
        // soon as it appears.
        idleUntil(timeoutMillis) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next
    }
}

/** Runs the main looper until [done] holds (the server and IO work answer meanwhile); false on time-out. */
fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean {
    // Uses wall-clock time, not looper time, because the server and IO work run on real threads.
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        // The pause lets other threads make progress; with the 10 s default and a 20 ms pause, the
        // condition is checked at most about 500 times.
        Thread.sleep(20)
    }
    return false
}

/** The system apps every device has here (the photo picker, the share chooser): the tests' and StartApp's. */
fun systemApps() = deviceApps(
    ComponentName("com.android.providers.media", "PhotoPicker") to IntentFilter(MediaStore.ACTION_PICK_IMAGES).apply { addDataType("*/*") },
    ComponentName("android", "com.android.internal.app.ChooserActivity") to IntentFilter(Intent.ACTION_CHOOSER),
)

/** System apps a device has that answer the screens' implicit intents (the tests give their results). */
fun deviceApps(vararg apps: Pair<ComponentName, IntentFilter>) = apps.forEach { (app, filter) ->
    filter.addCategory(Intent.CATEGORY_DEFAULT)
    // CATEGORY_DEFAULT, added first, is needed for an implicit intent passed to startActivity to
    // resolve. addActivityIfNotPresent keeps repeated calls from registering the same component
    // twice.
    shadowOf(RuntimeEnvironment.getApplication().packageManager).apply { addActivityIfNotPresent(app); addIntentFilterForActivity(app, filter) }
}

/** The system back, as a device gives it: the back key through the input stages of the screen's window, which has the focus. */
fun systemBack(activity: Activity) = activity.window.decorView.viewRootImpl.let { window ->
    Shadow.extract<ShadowViewRootImpl>(window).callWindowFocusChanged(true)
    // Sends down and then up, the pair a single key press produces.
    for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchInputEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Taps [view] as a user does: a touch (down, up) at its centre, dispatched through its window's root
 * view, then lets the click through. A view with no size, not shown or under another view isn't hit.
 */
fun tap(view: View) {
    // the window lays out what changed since (a frame), as a device does before the finger comes down
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    // Fails loudly rather than sending a touch that would hit nothing.
    check(view.isShown && view.width > 0 && view.height > 0) { "can't tap $view: not shown or no size" }
    // Window coordinates match the root view, which is the view that receives the events.
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        // Both events share one down time and event time, so the pair is a tap with no movement.
        // For example, a 100×40 view at (10, 200) is touched at (60, 220). Each event is recycled
        // after dispatch.
        MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0).also { view.rootView.dispatchTouchEvent(it) }.recycle()
    // Runs the click that the up event posts.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lets the drawer's slide run (it moves as it is drawn) until its open state meets [open]. */
fun DrawerLayout.settles(open: (Boolean) -> Boolean) = idleUntil {
    // 16 ms is about one frame per pass.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    // Drawing advances the slide. The bitmap is at least 1×1 because createBitmap rejects a zero
    // size.
    rootView.draw(Canvas(Bitmap.createBitmap(maxOf(rootView.width, 1), maxOf(rootView.height, 1), Bitmap.Config.ARGB_8888)))
    // open receives the current state: settles { it } waits for open, and settles { !it } waits
    // for closed.
    open(isDrawerOpen(GravityCompat.START))
}

/** Opens [main]'s drawer, where it isn't open, as a user does: a tap on the main screen's menu, then the drawer slides in. */
fun openDrawer(main: MainActivity) {
    val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
    // Does nothing when the drawer is already open.
    if (drawer.isDrawerOpen(GravityCompat.START)) return
    tap(main.findViewById(R.id.clMenu))
    // Fails with a message if the drawer has not opened within idleUntil's default 10 s.
    check(drawer.settles { it }) { "the drawer didn't open" }
}

/** [view] after its scroll view or list scrolls it into sight, as a user does before tapping it. */
fun onScreen(view: View): View {
    // Lets pending layout run, so width and height are current before the rectangles are built.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    // the whole of it where it fits, and its middle, where the finger lands
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    // Requests a two-pixel band around the middle, for example rows 19 to 21 of a 40-pixel view,
    // so the tap point is on screen even when the whole view doesn't fit.
    view.requestRectangleOnScreen(Rect(0, view.height / 2 - 1, view.width, view.height / 2 + 1), true)
    return view
}
