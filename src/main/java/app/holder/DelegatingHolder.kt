/*
 * Packs several unrelated roles into one class, picked by the integer type given at construction
 * and carried in the two slots first and second. The roles are a value pair, a handler registry,
 * two counters, a cross-process file lock, a marker-file writer, a bitmap encoder wrapper and an
 * updater for asset pack session state. Most secondary constructors fix the type and fill the
 * slots. The methods then cast first and second, unchecked, to what their role expects, so a
 * method used on a holder built for another role fails at the cast. get() switches on type: 10
 * merges a status bundle into the session map, 11 picks the newest session per pack name, and any
 * other type hands out an asset pack manager.
 */
package app.holder

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import assetpacks.AssetPackManager
import assetpacks.ChunkState
import assetpacks.ContextProvider
import assetpacks.LazyFactory
import assetpacks.PackState
import assetpacks.PostViewModel
import assetpacks.SessionAction
import assetpacks.SessionState
import assetpacks.ShareViewModel
import bitmaps.BitmapResource
import caches.ResolverCache
import com.google.android.gms.internal.measurement.a0
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.u_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.y3_2
import com.google.android.gms.internal.measurement.y_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.internal.measurement.z_2
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import core.SessionTask
import descriptors.ClassDescriptor
import encoding.EncodeOptions
import encoding.EncodeStrategy
import encoding.ResourceEncoder
import files.FileStore
import inject.SectionViewModel
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicInteger
import listeners.DatingUserListener
import listeners.ListenerBridge
import loading.LoadTask
import lookup.LookupLocation
import model.ClassModel
import packages.PackageProvider
import pairs.ValuePair
import pool.BitmapPool
import resources.Resource
import app.callback.CacheDirProvider
import tasks.TaskExecutors
import utils.CollectionUtils

/**
 * first and second are mutable so that secondary constructors can fill them after delegating here,
 * as the listener, map and counter cases do.
 */
class DelegatingHolder private constructor(val type: Int, var first: Any?, var second: Any?) :
    ResourceEncoder, z_2, SessionAction, SectionViewModel {

    /**
     * Type 16: findClass reads the package provider in first; second holds the shared
     * ResolverCache instance.
     */
    constructor(source: PackageProvider) :
            this(16, source, ResolverCache.INSTANCE)

    /**
     * Type 1: the bridge needs a reference to this holder, so it can only be built in the body
     * after delegation, which is why second starts as null.
     */
    constructor(context: Context, listener: DatingUserListener) :
            this(1, context, null) {
        second = ListenerBridge(this, listener)
    }

    constructor(name: String) :
            this(9, name, null)

    /**
     * Lets the caller choose any type, with arguments in first, type, second order; acquireLock
     * uses it to build type 15 from the channel and lock.
     */
    constructor(first: Any?, type: Int, second: Any?) :
            this(type, first, second)

    /**
     * Types 2, 6 and 14 get fresh containers; any other number leaves both slots null.
     */
    constructor(i: Int) :
            this(i, null, null) {
        when (type) {
            2 -> {
                first = HashMap<Any, Any?>()
                second = HashMap<Any, Any>()
            }
            6 -> {
                first = HashMap<Any, Any>()
                // Type 6: second is the fallback handler that resolveStyle uses for names with no
                // entry. registerAll writes into first, so the map must exist before these calls.
                // A later registration for the same key replaces an earlier one, so the order of
                // these calls decides which handler answers a shared name.
                second = y_2(1)
                registerAll(u_2(0))
                registerAll(w_2(0))
                registerAll(u_2(1))
                registerAll(y_2(0))
                registerAll(w_2(1))
                registerAll(u_2(2))
                registerAll(w_2(2))
            }
            14 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            else -> {}
        }
    }

    /**
     * Type 4: the latch exists before LoadTask is submitted, and the task runs on the background
     * executor rather than on the caller's thread.
     */
    constructor(provider: CacheDirProvider) :
            this(4, null, CountDownLatch(1)) {
        TaskExecutors.background().execute(FutureTask(LoadTask(this, provider)))
    }

    /**
     * Hands the string in second and o to p on the object in first, then returns that same object
     * so calls can chain.
     */
    override fun b(o: o_2): androidx.fragment.app.o0_2 {
        (first as androidx.fragment.app.o0_2).p(second as String, o)
        return first as androidx.fragment.app.o0_2
    }

    override fun get(): Any? {
        when (type) {
            // Type 10: first is the view model that owns the sessions and second is the update
            // bundle. Returns false only when the bundle has no session id, since getInt yields 0
            // for a missing key; otherwise it returns true after creating or updating the session.
            10 -> {
                val postViewModel = first as PostViewModel
                val bundle = second as Bundle
                val sessionId = bundle.getInt("session_id")
                if (sessionId == 0) {
                    return false
                }
                val map = postViewModel.sessions
                val sessionKey = Integer.valueOf(sessionId)
                // A session id not yet seen: build the whole pack state from the bundle and store
                // it under that id.
                if (!map.containsKey(sessionKey)) {
                    val packName = PostViewModel.packNameOf(bundle)
                    val version = bundle.getLong(kotlin.jvm.internal.e0_2.i("pack_version", packName))
                    val status = bundle.getInt(kotlin.jvm.internal.e0_2.i("status", packName))
                    val totalBytes = bundle.getLong(
                        kotlin.jvm.internal.e0_2.i(
                            "total_bytes_to_download",
                            packName
                        )
                    )
                    var stringArrayList =
                        bundle.getStringArrayList(kotlin.jvm.internal.e0_2.i("slice_ids", packName))
                    // A missing slice list gives a pack with zero slices rather than a failure.
                    if (stringArrayList == null) {
                        stringArrayList = ArrayList()
                    }

                    val slices: MutableList<ShareViewModel> = ArrayList()
                    for (sliceId in stringArrayList) {
                        var parcelableArrayList: List<Intent?>? =
                            bundle.getParcelableArrayList<Intent>(
                                kotlin.jvm.internal.e0_2.k("chunk_intents", packName, sliceId)
                            )
                        val chunks = ArrayList<ChunkState>()
                        // A missing intent list gives a slice with zero chunks; otherwise each
                        // chunk starts available exactly when its intent entry is non-null.
                        parcelableArrayList = parcelableArrayList ?: mutableListOf()
                        for (intent in parcelableArrayList) {
                            chunks.add(ChunkState(intent != null))
                        }
                        val hash = bundle.getString(
                            kotlin.jvm.internal.e0_2.k(
                                "uncompressed_hash_sha256",
                                packName,
                                sliceId
                            )
                        )
                        val uncompressedSize = bundle.getLong(
                            kotlin.jvm.internal.e0_2.k(
                                "uncompressed_size",
                                packName,
                                sliceId
                            )
                        )
                        val patchFormat =
                            bundle.getInt(kotlin.jvm.internal.e0_2.k("patch_format", packName, sliceId), 0)
                        // A nonzero patch format wins and compression is stored as 0; otherwise
                        // the patch format is 0 and the compression format is read, defaulting to
                        // 0.
                        val shareViewModel = if (patchFormat != 0) {
                            ShareViewModel(sliceId, hash, uncompressedSize, chunks, 0, patchFormat)
                        } else {
                            val compressionFormat = bundle.getInt(
                                kotlin.jvm.internal.e0_2.k(
                                    "compression_format",
                                    packName,
                                    sliceId
                                ), 0
                            )
                            ShareViewModel(sliceId, hash, uncompressedSize, chunks, compressionFormat, 0)
                        }
                        slices.add(shareViewModel)
                    }
                    val packState = PackState(packName, version, status, totalBytes, slices)
                    val sessionState = SessionState(sessionId, bundle.getInt("app_version_code"), packState)
                    map.put(sessionKey, sessionState)
                } else {
                    // A known session: only its status and chunk availability can change; pack
                    // name, version and slices stay as first recorded.
                    val packState = postViewModel.getSession(sessionId).packState
                    val newStatus = bundle.getInt(kotlin.jvm.internal.e0_2.i("status", packState.packName))
                    // isStale compares the stored status with the incoming one; a stale update
                    // never overwrites the status.
                    val stale = LazyFactory.isStale(packState.status, newStatus)
                    val packName = packState.packName
                    if (!stale) {
                        packState.status = newStatus
                        // Statuses 4, 5 and 6 queue a SessionTask for this session and reset the
                        // pack's progress to 0.0 while holding the progress store's lock.
                        if (newStatus == 5 || newStatus == 6 || newStatus == 4) {
                            postViewModel.execute(SessionTask(postViewModel, sessionId))
                            val progressStore = postViewModel.progressStore
                            synchronized(progressStore) { progressStore.progress.put(packName, 0.0) }
                        } else {
                            // Any other status marks chunks available when the intent and its data
                            // are present, and never marks one unavailable. Intents map to chunks
                            // by position, so the intent list is expected to be no longer than the
                            // chunk list built on first sight.
                            val packSlices = packState.slices
                            val size = packSlices.size
                            for (i5 in 0 until size) {
                                val slice = packSlices[i5]
                                val intents =
                                    bundle.getParcelableArrayList<Intent>(
                                        kotlin.jvm.internal.e0_2.k("chunk_intents", packName, slice.sliceId)
                                    )
                                if (intents != null) {
                                    for (i6 in intents.indices) {
                                        if (intents[i6] != null && intents[i6].data != null) {
                                            slice.chunks[i6].available = true
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A stale update re-sends the callback that matches the stored status 4, 5
                        // or 6; any other stored status is only logged.
                        PostViewModel.LOG.log(
                            3,
                            "Found stale update for session %s with status %d.",
                            arrayOf<Any?>(sessionKey, packState.status)
                        )
                        val oldStatus = packState.status
                        val callbackProvider = postViewModel.callbackProvider
                        if (oldStatus == 4) {
                            callbackProvider.get().notifyPack(sessionId, packName)
                        } else if (oldStatus == 5) {
                            callbackProvider.get().notifySession(sessionId)
                        } else if (oldStatus == 6) {
                            callbackProvider.get().notifyPacks(listOf(packName))
                        }
                    }
                }
                return true
            }
            // Type 11: second lists pack names, and for each one the session with the highest id
            // is kept. A missing entry counts as -1, so the first match is always taken. Example:
            // sessions 3 and 7 for pack "a" give "a" mapped to session 7. Names with no session
            // are absent from the result.
            11 -> {
                val postViewModel = first as PostViewModel
                val list = second as List<*>
                val hashMap = HashMap<String, SessionState>()
                for (session in postViewModel.sessions.values as Collection<SessionState>) {
                    val packName = session.packState.packName
                    if (list.contains(packName)) {
                        val existing = hashMap[packName]
                        if ((existing?.sessionId ?: -1) < session.sessionId) {
                            hashMap[packName] = session
                        }
                    }
                }
                return hashMap
            }
            else -> {
                // Default: first supplies the manager and second the context. Each of two
                // components in this app's package is passed with a flag (4, then 1) before the
                // manager is returned.
                val result = (first as SectionViewModel).get()
                val context = (second as ContextProvider).get()
                val assetPackManager = result as AssetPackManager
                kotlin.jvm.internal.e0_2.l(
                    context.packageManager,
                    ComponentName(
                        context.packageName,
                        "com.google.android.play.core.assetpacks.AssetPackExtractionService"
                    ),
                    4
                )
                PlayCoreDialogWrapperActivity.v
                kotlin.jvm.internal.e0_2.l(
                    context.packageManager,
                    ComponentName(
                        context.packageName,
                        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"
                    ),
                    1
                )
                kotlin.jvm.internal.e0_2.y(assetPackManager)
                return assetPackManager
            }
        }
    }

    /**
     * Maps every entry's u, as text, to the same v_2, so one handler answers for all the names it
     * lists; a name already present is overwritten. Needs first to be a mutable map, as type 6
     * sets up.
     */
    fun registerAll(value: v_2) {
        for (entry in value.a as ArrayList<a0>) {
            (first as MutableMap<String, v_2>)[entry.u.toString()] = value
        }
    }

    /**
     * Nested classes resolve recursively through their outer class's inner scope, and this runs
     * before the fqName check, so a nested class needs no name of its own. Top-level classes
     * resolve through the first package found for the parent name. Returns null when the outer
     * class is not found, the classifier is not a ClassDescriptor, fqName is null, or there is no
     * package.
     */
    fun findClass(model: ClassModel): ClassDescriptor? {
        val fqName = model.getFqName()
        if (fqName != null) {
            model.getKind()
        }
        val outerClass = model.getOuterClass()
        if (outerClass != null) {
            val innerScope =
                findClass(outerClass)?.getInnerScope()
            val descriptor = innerScope?.getClassifier(model.name, LookupLocation.FROM_JAVA_LOADER)
            return if (descriptor is ClassDescriptor) descriptor else null
        }
        if (fqName == null) {
            return null
        }
        val fragment = CollectionUtils.firstOrNull((first as PackageProvider).getPackages(fqName.parent()))
        if (fragment != null) {
            val classFinder = fragment.scope.classFinder
            return classFinder.findClass(model.name, model)
        }
        return null
    }

    /**
     * Creates an empty file named by first in the store's directory. createNewFile leaves an
     * existing file as it is, so repeat calls change nothing, and an IOException is logged, not
     * thrown.
     */
    fun createMarker() {
        try {
            val fileStore = second as FileStore
            File(fileStore.dir, first as String).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ${first as String}", e)
        }
    }

    fun getKey() = first as String

    fun getMap() = second as Map<*, *>

    /**
     * The resource must hold a BitmapDrawable; its bitmap is rewrapped with the pool in first and
     * passed to the encoder in second along with the same file and options.
     */
    override fun encodeBitmap(o: Any, file: File, options: EncodeOptions): Boolean {
        val resource = o as Resource<*>
        return (second as ResourceEncoder).encodeBitmap(
            BitmapResource((resource.get() as BitmapDrawable).bitmap, first as BitmapPool),
            file,
            options
        )
    }

    override fun getEncodeStrategy(options: EncodeOptions): EncodeStrategy =
        (second as ResourceEncoder).getEncodeStrategy(options)

    /**
     * Type 5 joins the two strings with ", ", sizing the builder to both lengths plus the
     * separator's 2 characters; for example, "a" and "bc" give "a, bc".
     */
    override fun toString(): String {
        return when (type) {
            0 -> "Pair{$first $second}"
            5 -> {
                val firstText = first as String
                val secondText = second as String
                val sb = StringBuilder(secondText.length + firstText.length + 2)
                sb.append(firstText)
                sb.append(", ")
                sb.append(secondText)
                sb.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Type 0 XORs the two hashes, with null counting as 0, so swapped values hash alike and two
     * equal values hash to 0.
     */
    override fun hashCode(): Int {
        return when (type) {
            0 -> {
                var i = 0
                val i2: Int = if (first == null) 0 else first.hashCode()
                if (second != null) {
                    i = second.hashCode()
                }
                i2 xor i
            }
            else -> super.hashCode()
        }
    }

    /**
     * Type 0 compares field by field against a ValuePair, using the same two fields that hashCode
     * combines.
     */
    override fun equals(other: Any?): Boolean {
        return when (type) {
            0 -> {
                if (other is ValuePair<*, *> && other.first == first && other.second == second) {
                    true
                } else {
                    false
                }
            }
            else -> super.equals(other)
        }
    }

    /**
     * Expects a type-15 holder from acquireLock, with the channel in first and the lock in second.
     * The lock is released before the channel is closed, and an IOException is logged, not thrown.
     */
    fun releaseLock() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    companion object {
        /**
         * FileChannel.lock() blocks until this process holds an exclusive lock on the file, so
         * processes of the app take turns. On an IOException, an OverlappingFileLockException (the
         * lock is already held in this JVM) or any Error, the call logs, frees whatever it
         * obtained and returns null. Callers pair a non-null result with releaseLock.
         */
        fun acquireLock(context: Context): DelegatingHolder? {
            var fileChannel: FileChannel? = null
            var fileLock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                val randomAccessFile = RandomAccessFile(file, "rw")
                fileChannel = randomAccessFile.channel
                fileLock = fileChannel.lock()
                return DelegatingHolder(fileChannel, 15, fileLock)
            } catch (e: IOException) {
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
            } catch (e: OverlappingFileLockException) {
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
            } catch (e: Error) {
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
            }
            // Reached only on failure; errors from release and close are dropped, since the null
            // return already reports the failure.
            if (fileLock != null) {
                try {
                    fileLock.release()
                } catch (e2: IOException) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close()
                } catch (e3: IOException) {
                }
            }
            return null
        }
    }

    /**
     * Looks up the key in second through a content resolver, using a process-wide cache in z3_2
     * that is guarded by the class lock. The first call creates map e and registers an observer.
     * Later, when d reads true, it is cleared to false and maps e through i are emptied. Every
     * reset also replaces j with a new object.
     */
    fun queryContentValue(): String? {
        val contentResolver = ((first as h4_2).a.contentResolver)
        val str = second as String
        val uri = z3_2.a
        var result: String? = null
        var obj: Any? = null
        synchronized(z3_2::class.java) {
            if (z3_2.e == null) {
                z3_2.d.set(false)
                z3_2.e = HashMap(16, 1.0f)
                z3_2.j = Any()
                contentResolver.registerContentObserver(z3_2.a, true, x3_2())
            } else if (z3_2.d.getAndSet(false)) {
                z3_2.e.clear()
                z3_2.f.clear()
                z3_2.g.clear()
                z3_2.h.clear()
                z3_2.i.clear()
                z3_2.j = Any()
            }
            obj = z3_2.j
            // A cached entry, including a cached null, is returned without querying.
            if (z3_2.e.containsKey(str)) {
                val cached = z3_2.e[str] as String?
                return cached ?: result
            }
            val length = z3_2.k.size
        }
        // The query runs outside the lock; a null cursor returns null and caches nothing.
        val cursor = contentResolver.query(z3_2.a, null, null, arrayOf(str), null)
        if (cursor == null) {
            return result
        }
        try {
            if (cursor.moveToFirst()) {
                // result becomes column 1 of the first row, which may be null. It is cached only
                // if j is the object seen before the query, so a value fetched across a reset
                // stays out of the new cache.
                val string = cursor.getString(1)
                if (string == null || !string.equals(result)) {
                    result = string
                }
                synchronized(z3_2::class.java) {
                    if (obj == z3_2.j) {
                        z3_2.e.put(str, result)
                    }
                }
                return result
            }
            // No row: null is cached, so this key is not queried again until the next reset.
            synchronized(z3_2::class.java) {
                if (obj == z3_2.j) {
                    z3_2.e.put(str, result)
                }
            }
            return result
        } finally {
            // The cursor is closed on every path, including the early returns.
            cursor.close()
        }
    }

    /**
     * For a p_2, its name u picks a handler from first, falling back to the handler in second, and
     * that handler builds the result from the name, owner and v; any other o comes back unchanged.
     * Relies on type-6 construction.
     */
    fun resolveStyle(owner: androidx.fragment.app.o0_2, o: o_2): o_2 {
        y3_2.c(owner)
        if (o is p_2) {
            val args = o.v
            val handlers = first as Map<*, *>
            val name = o.u
            val handler: v_2 = if (handlers.containsKey(name)) handlers[name] as v_2 else second as y_2
            return handler.a(name, owner, args)
        }
        return o
    }
}
