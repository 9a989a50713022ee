/*
 * Bundles many one-method callbacks into one class, so each instance is built from a kind number
 * and a target object and then handed to a single caller. Every method casts target to the one
 * type it needs. Methods that serve several callers branch on kind to pick that type and what to
 * do. A kind paired with the wrong target fails with a ClassCastException at the cast, not when
 * the instance is built.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.util.Log
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AnalyticsLink
import analytics.Registration
import app.core.extension.finishSlideRight
import app.core.extension.simpleClassName
import app.image.loadImageUrl
import app.image2.ImageBinder
import app.main.NotificationTabFragment
import app.profile.favorite.ProfileTabFavoriteFragment
import breadcrumb.BreadcrumbHandler
import check.Checker
import codec.CodecInfo
import codec.CodecLookup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torletia.base.mvvm.view.chrome.ChromeCustomTabActivity
import com.obtefen.police.mvvm.view.camera.CameraActivity
import com.obtefen.police.mvvm.view.chat.ChatroomActivity
import com.obtefen.police.mvvm.view.post.PostDetailActivity
import com.obtefen.police.mvvm.view.search.SearchResultActivity
import crash.AnalyticsBridge
import crash.AnalyticsReceiver
import crashlog.BlockingAnalyticsLogger
import dispatch.BreadcrumbDispatcher
import entry.ParsedEntry
import eventlog.EventLogger
import eventmetrics.DroppedEvent
import eventstore.EventStore
import factory.LazyFactory
import inject.DependencyProvider
import inject.LazyDependency
import io.realm.kotlin.internal.interop.DataInitializationCallback
import logging.Logger
import media.MediaDetails
import media.OutputDeviceInfo
import media.PlaybackEngine
import media.PlaybackHost
import media.TrackFormat
import mediautil.FlagBits
import mediautil.ListenerRegistry
import mediautil.Numbers
import permission.RationaleScope
import permission.callback.RationaleCallback
import review.CompletionListener
import review.ReviewTask
import reviewprompt.ReviewPrompt
import seek.BinarySeeker
import seek.StreamInfo
import task.TaskRunner
import ui.pager.TabPagerMediator
import video.FrameSize
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * Shared holder for many small callbacks; [kind] selects the behaviour of the callbacks
 * that serve more than one caller, and [target] is the object they act on.
 */
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : TaskRunner.Action,
    Checker.ResultCallback, EventStore.Transform, ListenerRegistry.AfterIterationEvent, ListenerRegistry.ListenerEvent,
    BinarySeeker.TimestampConverter, CodecLookup.ScoreProvider, LazyDependency.Handler,
    ActivityResultCallback<ActivityResult>, CompletionListener, TabLayoutMediator.TabConfigurationStrategy,
    RationaleCallback, ImageBinder, SwipeRefreshLayout.OnRefreshListener, DataInitializationCallback {
    /**
     * Passes one playback change to the listener o. Kind 7 sends an output device, 5 sends details
     * held in target, 6 sends details read from the engine's owner at call time, and 8 sends a
     * frame size. Any other kind ignores the listener.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            7 -> (o as PlaybackHost.EventListener).onOutputDeviceChanged(target as OutputDeviceInfo)
            6 -> (o as PlaybackHost.EventListener).onDetailsChanged((target as PlaybackEngine.InternalListener).owner.mediaDetails)
            5 -> (o as PlaybackHost.EventListener).onDetailsChanged(target as MediaDetails)
            8 -> (o as PlaybackHost.EventListener).onFrameSizeChanged(target as FrameSize)
            else -> {}
        }
    }

    /**
     * Sets the shared BooleanRef so the code holding it can tell this action ran, and always
     * reports true.
     */
    override fun invoke(): Boolean { (target as Ref.BooleanRef).element = true; return true }
    /**
     * Wraps the flags gathered during one listener iteration in an EventSet for the listener.
     */
    override fun onIterationDone(o: Any?, flags: FlagBits) {
        (o as PlaybackHost.EventListener).onEventSet(PlaybackHost.EventSet(flags))
    }

    /**
     * Reads the cursor to its end and returns null in both branches. Kind 2 groups metadata rows,
     * and every other kind records rows as dropped events.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val target = target as MutableMap<Long, MutableSet<EventStore.MetadataEntry>>
            val cursor = o as Cursor
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                // Creates the set the first time an id appears, so rows (5,a,b) and (5,c,d) both
                // land under key 5.
                target.getOrPut(id) { HashSet() }
                    .add(EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
            null
        }

        else -> (target as EventStore).run {
            val cursor = o as Cursor
            // Pairs each row's int column 0 and string column 1 with the max-retries reason.
            while (cursor.moveToNext()) recordDropped(
                cursor.getInt(0),
                DroppedEvent.Reason.MAX_RETRIES_REACHED,
                cursor.getString(1)
            )
            null
        }
    }

    /**
     * Kind 13 closes the custom-tab screen only when the launched activity was cancelled. Every
     * other kind treats target as the camera screen.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            13 -> (target as ChromeCustomTabActivity)
                .run { if (result.resultCode == Activity.RESULT_CANCELED) finishSlideRight() }

            else -> (target as CameraActivity).run {
                // On success the camera returns outputUri to its caller as the intent data. Any
                // other result code closes the screen without setting a result.
                if (result.resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, Intent().apply { data = outputUri })
                    finishSlideRight()
                } else finishSlideRight()
            }
        }
    }

    override fun onComplete(task: ReviewTask) {
        // Only logs completion under the prompt's class name; nothing else happens when the review
        // flow ends.
        with(target as ReviewPrompt) { Log.d(simpleClassName(), "app review completed!") }
    }

    /**
     * Runs when the analytics dependency becomes available, and connects it to the bridge only if
     * a listener can be registered.
     */
    override fun handle(provider: DependencyProvider<*>) = with(target as AnalyticsBridge) {
        val logger = Logger.DEFAULT
        logger.debug("AnalyticsConnector now available.")
        (provider.get() as AnalyticsLink).run {
            val eventLogger = EventLogger(this)
            val receiver = AnalyticsReceiver()
            // A null registration means this origin was refused, so the second origin is tried
            // before giving up.
            var registration: Registration? = register("clx", receiver)
            if (registration == null) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d(
                        "FirebaseCrashlytics",
                        "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null
                    )
                }
                registration = register("crash", receiver)
                if (registration != null) Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
            // If both origins are refused, only a warning is logged and the bridge keeps its
            // current source and logger.
            if (registration != null) {
                logger.debug("Registered Firebase Analytics listener.")
                val dispatcher = BreadcrumbDispatcher(14)
                // The blocking logger wraps the event logger and uses milliseconds as its time
                // unit.
                val blockingLogger = BlockingAnalyticsLogger(eventLogger, TimeUnit.MILLISECONDS)
                val bridge = this@with
                // Holding the bridge's monitor makes the handler transfer and the four field
                // writes happen as one step for any code that also locks the bridge.
                synchronized(bridge) {
                    @Suppress("UNCHECKED_CAST")
                    for (handler in bridge.deferredHandlers as ArrayList<BreadcrumbHandler>) dispatcher.register(handler)
                    receiver.breadcrumbHandler = dispatcher
                    receiver.analyticsLogger = blockingLogger
                    bridge.breadcrumbSource = dispatcher
                    bridge.analyticsLogger = blockingLogger
                }
            } else logger.warn(
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null
            )
        }
    }

    /**
     * Converts microseconds to a sample index and clamps it to the stream. For example, 2,000,000
     * µs at a 44100 rate gives 88200, which becomes 49999 if totalSamples is 50000. A negative
     * time becomes 0.
     */
    override fun toTargetTime(timeUs: Long): Long =
        (target as StreamInfo).run { Numbers.clamp(timeUs * sampleRate / 1000000L, 0L, totalSamples - 1L) }

    /**
     * Scores a codec as 1 if it supports this format and 0 if it does not. A failed query scores
     * -1, which ranks below both.
     */
    override fun score(o: Any?): Int = (target as TrackFormat).run {
        try {
            if ((o as CodecInfo).supports(this)) 1 else 0
        } catch (e: CodecLookup.QueryException) {
            -1
        }
    }

    /**
     * Parses the target text only when the check succeeded. An entry missing its value or extra,
     * or one that throws while parsing, leaves LazyFactory unchanged.
     */
    override fun onResult(success: Boolean) {
        if (success) with(target as String) {
            try {
                val entry = ParsedEntry(this)
                if (entry.value == null || entry.extra == null) return
                LazyFactory.put(entry.key, entry.toString())
            } catch (e: Exception) { /* Entries that fail to parse are skipped */
            }
        }
    }

    /**
     * Kind 20 reloads the favourite playlists, and every other kind reloads notifications.
     */
    override fun onRefresh() = when (kind) {
        20 -> with(target as ProfileTabFavoriteFragment) { playlistEntityPagingAdapter.refresh() }

        else -> with(target as NotificationTabFragment) { notificationPagingAdapter.refresh() }
    }

    /**
     * A null target makes this a no-op; otherwise the scope and items go unchanged to the stored
     * function.
     */
    fun onRationale(scope: RationaleScope, items: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        (target as Function2<RationaleScope, List<*>?, *>?)?.invoke(scope, items)
    }

    /**
     * Position indexes titles directly, so titles needs an entry for every tab the mediator
     * creates.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) =
        (target as TabPagerMediator).run { tab.text = titles[position] }

    /**
     * Loads the URL string o into view through the activity that kind selects: 19 is the chat
     * room, 22 is the post detail screen, and any other kind is search results.
     */
    override fun bindImage(view: ImageView, o: Any?) {
        when (kind) {
            19 -> loadImageUrl(target as ChatroomActivity, view, o as String)
            22 -> loadImageUrl(target as PostDetailActivity, view, o as String)
            else -> loadImageUrl(target as SearchResultActivity, view, o as String)
        }
    }
}
