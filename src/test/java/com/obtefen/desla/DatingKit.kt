/*
 * Shared setup for the dating tests. DatingKit builds the app with billing reset and a billing
 * service registered, puts its mock DatingUserInfoRepository into Koin, and takes DatingRepository
 * from Koin. signedIn then creates profile d1 on the server and writes that profile and its token
 * into the repository, so screens opened afterwards act as for a signed-in dating user. The
 * top-level helpers idle the main looper in real time, find the showing dialog, check a photo
 * pager, and tap after scrolling into view. They also lead an officer from the forum's main screen
 * through the drawer into the dating main screen.
 */
package com.obtefen.desla

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import com.obtefen.desla.mvvm.view.main.DatingMainActivity
import com.obtefen.police.R
import com.obtefen.police.mvvm.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import android.content.IntentFilter
import android.os.Looper
import app.billing.BillingCenter
import com.android.billingclient.api.BillingClient
import org.robolectric.RuntimeEnvironment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dating.DatingRepository
import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.police.AppUnderTest
import com.obtefen.police.openDrawer
import com.obtefen.police.tap
import com.obtefen.police.onScreen
import com.squareup.moshi.Moshi
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.mockito.Mockito.mock
import org.robolectric.Shadows.shadowOf

/**
 * The dating side as its tests start it: the app (AppUnderTest) with the dating store
 * (DatingUserInfoRepository, Realm) held as a mock, and a dating user signed in as the dating login
 * leaves them: the server holds the profile, DatingRepository its token and profile.
 */
class DatingKit {
    val app: AppUnderTest
    /**
     * Created with the kit so tests can stub it; init puts this same instance into Koin.
     */
    val store: DatingUserInfoRepository = mock(DatingUserInfoRepository::class.java)
    val repository: DatingRepository

    init {
        // a new device with the Play Store (its billing service answers), where nothing was bought
        BillingCenter.instance = null
        BillingClient.reset()
        // A billing service component with its bind intent filter is registered in the package
        // manager, so a bind by that action resolves.
        val playStore = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addServiceIfNotPresent(playStore)
            addIntentFilterForService(playStore, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        }
        // Built only after the billing setup, so the app starts with it in place.
        app = AppUnderTest()
        loadKoinModules(module { single { store } })
        // Resolved after the store module is loaded; signedIn writes the sign-in state into this
        // instance.
        repository = GlobalContext.get().get()
    }

    /** A dating user of the server as the app parses it (T: MyDatingUserProfile, DatingUserProfile ...). */
    inline fun <reified T> profile(userId: String): T =
        GlobalContext.get().get<Moshi>().adapter(T::class.java).fromJsonValue(app.server.datingUserById(userId))!!

    /** The signed-in dating user u1's profile "d1" ([fields] over it), as the dating login leaves it. */
    fun signedIn(vararg fields: Pair<String, Any?>): MyDatingUserProfile {
        app.signedIn()
        // fields are spread after the defaults, and mapOf keeps the last value of a repeated key,
        // so signedIn("name" to "X") gives a profile named X; the answer is the user's token.
        val token = app.server.addDatingUser(mapOf("user_id" to "d1", "name" to "Lin", *fields))
        // The profile is read back from the server through the app's Moshi, so it matches what the
        // app would parse.
        return profile<MyDatingUserProfile>("d1").also { repository.userProfile = it; repository.lastUserId = token }
    }

    fun stop() = app.stop()
}

/** Runs the main looper and its clock for [millis] (throttled clicks need the time to pass). */
fun idle(millis: Long = 600) {
    // Each round advances the looper clock 20 ms and sleeps 20 ms, so both scheduled work and code
    // reading the wall clock see time pass; 600 ms is about 30 rounds.
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
}

/** The dialog last shown through [manager], as the user sees it. */
fun shownDialog(manager: FragmentManager): View =
    manager.fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.dialog!!.window!!.decorView

/** Whether the photo pager of [card] (a dating card or profile) shows its first photo's page. */
fun showsFirstPhoto(card: View): Boolean =
    (card.findViewById<ViewPager2>(R.id.vp2Photos).getChildAt(0) as RecyclerView)
        .findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.ivPhoto)?.isShown == true

/** Taps the view [id] of [root], scrolled into sight first as a user scrolls to it, and lets the click through. */
fun click(root: View, id: Int) { tap(onScreen(root.findViewById(id))); idle() }

/**
 * An officer signed in to the forum whose dating profile u1 the server holds, with the location
 * allowed and the dating store held as [store] (Realm, README); u1's token.
 */
fun AppUnderTest.officerOnDatingSide(store: DatingUserInfoRepository = mock(DatingUserInfoRepository::class.java)): String {
    // Loaded before sign-in and before any dating screen, so everything resolving the store from
    // Koin gets this one.
    loadKoinModules(module { single { store } })
    signedIn { userName = "Officer Lin"; birthday = 0L; facility = "Taipei"; position = "Sergeant" }
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    // The answer is the token the server gives the new dating user u1.
    return server.addDatingUser(mapOf("user_id" to "u1", "name" to "Lin", "gender" to "Male"))
}

/** The forum's main screen of the signed-in officer, as the app opens it. */
fun forumMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(1000) }

/** MediTalk on [main]'s drawer: the dating login runs, and the screen it starts. */
fun AppUnderTest.tapMediTalk(main: MainActivity): Intent {
    // The drawer must be open before its llMediTalk item can be tapped.
    openDrawer(main)
    tap(main.findViewById<View>(R.id.navLayout).findViewById(R.id.llMediTalk))
    return nextStarted(main)!!
}

/** MediTalk for an officer with a dating profile: the dating main screen it opens. */
fun AppUnderTest.enterMediTalk(main: MainActivity = forumMain()): ActivityController<DatingMainActivity> {
    val intent = tapMediTalk(main)
    // Checked first: an officer with a dating profile must land on the dating main screen.
    assertEquals(DatingMainActivity::class.java.name, intent.component?.className)
    // The screen is built from the very intent the drawer tap started, then idled for its first
    // loads.
    return Robolectric.buildActivity(DatingMainActivity::class.java, intent).setup().also { idle() }
}
