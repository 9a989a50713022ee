/*
 * Packs several unrelated callbacks into one object, implementing event-listener, track-option,
 * task and Realm migration interfaces. Each override casts target and argument to the types that
 * interface needs. In execute, invoke and then, kind picks the branch, so a caller must pair kind
 * with a matching target and argument, or the casts throw ClassCastException. create and migrate
 * ignore kind.
 */
package realm.migration

import access.NewRealm
import access.OldRealm
import analytics.EventCollector
import analytics.EventListener
import android.util.SparseArray
import collect.FrozenList
import collect.ReadOnlyList
import com.google.firebase.remoteconfig.internal.b_2
import config.RealmSettings
import guard.Guard
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.MigrationCallback
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realmcJNI
import listeners.Flags
import listeners.ListenerGroup
import migrate.MigrationContext
import player.MediaPlayback
import player.PlaybackState
import remote.RequestCache
import schema.AutomaticMigration
import schema.SchemaMigration
import tasks.PendingTask
import tasks.TaskStep
import trackselection.ChosenTracks
import trackselection.TrackChooser
import tracks.TrackSet
import transport.TransportTarget

/** Shared callback whose behaviour is selected by [kind]. */
class DelegatingCallback(val target: Any?, val kind: Int, val argument: Any?) :
    Guard.Section<Any?>,
    ListenerGroup.Event<Any?>,
    ListenerGroup.FinishedEvent<Any?>,
    TrackChooser.Option.Factory<TrackChooser.LabeledOption>,
    TaskStep<Any?, Any?>,
    MigrationCallback {

    /**
     * Builds a SparseArray sized to flags.size() from the collector's infos; the !! throws
     * NullPointerException if any flag key has no entry.
     */
    override fun onIterationFinished(listener: Any?, flags: Flags) {
        val collector = target as EventCollector
        val eventListener = listener as EventListener
        val eventInfos = collector.eventInfos
        val infos = SparseArray<EventListener.EventInfo>(flags.size())
        for (i in 0 until flags.size()) {
            val key = flags.get(i)
            infos.append(key, eventInfos.get(key)!!)
        }
    }

    /**
     * Creates one option per track in group, passing support[i] for track i. With a group.size of
     * 3, tracks 0, 1 and 2 read support[0] to support[2], so support must be at least that long.
     */
    override fun create(
        rendererIndex: Int,
        group: TrackSet,
        support: IntArray
    ): ReadOnlyList<TrackChooser.LabeledOption> {
        val settings = target as TrackChooser.Settings
        val preference = argument as String
        val builder = FrozenList.Builder<TrackChooser.LabeledOption>()
        for (i in 0 until group.size) {
            builder.add(TrackChooser.LabeledOption(rendererIndex, group, i, settings, support[i], preference))
        }
        return builder.build()
    }

    /**
     * Kind 0 returns the store's query result for the transport target; every other kind records
     * the events and returns null.
     */
    override fun execute(): Any? = when (kind) {
        0 -> {
            val uploader = target as EventUploader
            val transportTarget = argument as TransportTarget
            uploader.store.query(transportTarget)
        }
        else -> {
            val uploader = target as EventUploader
            val events = argument as Iterable<*>
            uploader.store.record(events)
            null
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // Only kind 2 notifies the observer, passing the state's track groups and the chosen
            // tracks.
            2 -> {
                val state = target as PlaybackState
                val chosenTracks = argument as ChosenTracks
                (listener as MediaPlayback.Observer).onTrackStateChanged(state.trackGroups, chosenTracks)
            }
            3 -> listener as EventListener
            4 -> listener as EventListener
            else -> listener as EventListener
        }
    }

    /**
     * Kind 8 removes the pending entry for key while holding the cache's monitor and returns the
     * same task. Every other kind returns the handler's result for 0L, the task and the header
     * map.
     */
    override fun then(task: PendingTask<Any?>): Any? = when (kind) {
        8 -> {
            val cache = target as RequestCache
            val key = argument as String
            synchronized(cache) {
                cache.pendingRequests.remove(key)
                task
            }
        }
        else -> {
            val handler = target as b_2
            @Suppress("UNCHECKED_CAST")
            val headers = argument as Map<String, String>
            handler.b(0L, task, headers)
        }
    }

    /**
     * The casts and pointer unwrapping happen before the try, so a wrong type throws out of
     * migrate instead of returning false. Read transactions are begun on both native realms before
     * they are wrapped and handed to the migration. Any Throwable from the migration is printed
     * and reported as false, and success as true.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun migrate(
        oldRealm: NativePointer,
        newRealm: NativePointer,
        schema: NativePointer
    ): Boolean {
        val settings = target as RealmSettings
        val userMigration = argument as SchemaMigration
        val oldPointer = (oldRealm as LongPointerWrapper).ptr
        // makes sure the interop class is initialized before the native calls
        o0_2.a
        realmcJNI.realm_begin_read(oldPointer)
        realmcJNI.realm_begin_read((newRealm as LongPointerWrapper).ptr)
        val oldRealmWrapper = OldRealm(settings, oldRealm)
        val newRealmWrapper = NewRealm(settings, newRealm)
        return try {
            (userMigration as AutomaticMigration).migrate(MigrationContext(oldRealmWrapper, newRealmWrapper))
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
}
