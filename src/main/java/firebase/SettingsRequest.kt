/*
 * Bundles unrelated helpers behind three untyped fields, first, second and third, whose meaning
 * depends on the constructor used. Methods cast these fields back to the types their matching
 * constructor stored, so a method used on an instance built another way typically fails at a cast.
 * Companion functions turn a g_2 into Crashlytics request headers and query parameters. Instance
 * methods parse a settings response, choose an extractor by sniffing an input and keep it across
 * calls, close Realm native handles, run queued eager instances, pick one of two providers from
 * manifest metadata, and fill a reused keyframe info object before calling getValue.
 */
package firebase

import a4.e_2
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.n_2
import cb.u1_2
import cb.v1_2
import fb.v_2
import fb.x_2
import fb.y_2
import fj.z_2
import h8.d0_2
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.f0_2
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.realmcJNI
import java.io.EOFException
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import jc.g_2
import k7.a0
import kotlin.jvm.internal.e0_2
import n6.l_2
import org.json.JSONObject
import r3.i_2
import s2.j0_2
import t3.w_2
import app.ui.holder.h1_2
import v2.k_2
import y2.h_2
import z2.f

/**
 * Holds up to three collaborators whose roles depend on the constructor used;
 * each group of methods works with the values its constructor sets.
 */
open class SettingsRequest : f4.b_2, z5.b_2, a0, y_2 {
    /**
     * Every constructor assigns this exactly once. Depending on the constructor, it holds the
     * container, a URL string, an extractor factory, a keyframe info object or the owner printed
     * in log lines.
     */
    @JvmField
    val first: Any?

    @JvmField
    var third: Any? = null

    /**
     * Both second and third stay null unless the constructor sets them. initExtractor reuses
     * second to cache the chosen extractor and third for the latest input.
     */
    @JvmField
    var second: Any? = null

    /**
     * Starts with an empty concurrent map and an empty set of queued instances, which
     * createEagerInstances later runs and clears.
     */
    constructor(_koin: ao.b_2) {
        first = _koin
        second = ConcurrentHashMap<Any, Any>()
        third = HashSet<Any>()
    }

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds two lists parallel to items: at each index, first gets a k_2 made from the item's
     * shape u, and second gets the result of the item's opacity n(); third keeps the source list.
     * Any item that is not an f makes the cast throw.
     */
    constructor(items: List<*>) {
        third = items
        first = ArrayList<Any?>(items.size)
        second = ArrayList<Any?>(items.size)
        for (i in items.indices) {
            @Suppress("UNCHECKED_CAST")
            val firstList = first as MutableList<Any?>
            val shape: h_2 = (items[i] as f).b
            firstList.add(k_2(shape.u))
            val opacity: y2.d_2 = (items[i] as f).c
            @Suppress("UNCHECKED_CAST")
            (second as MutableList<Any?>).add(opacity.n())
        }
    }

    /**
     * Creates one f3.b_2 that setAndGetValue refills on every call; second stays null.
     */
    constructor() {
        first = f3.b_2<Any?>()
        third = null
    }

    /**
     * Wraps an empty LinkedHashSet for third; trackVersion replaces its contents and closeActive
     * walks it.
     */
    constructor(owner: fj.a_2, log: n_2) {
        first = owner
        second = log
        third = e0_2.x(LinkedHashSet<Any?>())
    }

    /**
     * A null url is rejected before any field is set; the logger taken from h1_2.w is the one
     * parseSettingsResponse writes to.
     */
    constructor(url: String?, requestFactory: zm.e0_2?) {
        val logger = h1_2.w
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        third = logger
        second = requestFactory
        first = url
    }

    /**
     * Only first is set, so initExtractor starts with no chosen extractor and no input.
     */
    constructor(extractorsFactory: l_2) {
        first = extractorsFactory
    }

    /**
     * getValue hands back this source unchanged for every frame.
     */
    constructor(source: j0_2) {
        first = f3.b_2<Any?>()
        third = source
    }

    companion object {
        /**
         * Reads the app id, device model, OS build and display versions and the installation id
         * from pg, which requires pg.e to be a cc.e0_2. Because putHeader skips null values, a
         * missing field leaves its header out rather than sending it empty.
         */
        @JvmStatic
        fun addCrashlyticsHeaders(request: gc.a_2, pg: g_2) {
            putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", pg.a)
            putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.7")
            putHeader(request, "Accept", "application/json")
            putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", pg.b)
            putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", pg.c)
            putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", pg.d)
            putHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", (pg.e as cc.e0_2).c())
        }

        @JvmStatic
        fun putHeader(request: gc.a_2, key: String, value: String?) {
            if (value != null) {
                request.c.put(key, value)
            }
        }

        /**
         * build_version, display_version and source are always added, with source being pg.i as
         * text; instance is added only when pg.f is neither null nor empty, so an empty workflow
         * id yields three keys.
         */
        @JvmStatic
        fun buildBaseParams(pg: g_2): HashMap<String, String> {
            val baseParams: HashMap<String, String> = HashMap()
            baseParams["build_version"] = pg.h
            baseParams["display_version"] = pg.g
            baseParams["source"] = pg.i.toString()
            val workflowId = pg.f
            if (!TextUtils.isEmpty(workflowId)) {
                baseParams["instance"] = workflowId
            }
            return baseParams
        }
    }

    /**
     * Bitmap drawables are converted by e_2.e using first as u3.c_2 and handed to second; e4.c_2
     * drawables go unchanged to third; any other drawable yields null.
     */
    override fun A(resource: w_2, options: i_2): w_2? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            return (second as f4.b_2).A(e_2.e(drawable.bitmap, first as u3.c_2), options)
        }
        if (drawable is e4.c_2) {
            return (third as f4.b_2).A(resource, options)
        }
        return null
    }

    /**
     * Reads the application metadata (128 is PackageManager.GET_META_DATA) and uses the provider
     * from third only when local_testing_dir is present, otherwise the one from second; the chosen
     * result is passed to e0_2.y before being returned.
     */
    override fun a(): Any {
        val context: Context = (first as u1_2).a()
        val defaultProvider: v_2 = x_2.c(second as y_2)
        val localTestingProvider: v_2 = x_2.c(third as y_2)
        // a missing package entry is treated like missing metadata
        val metaData = try {
            context.packageManager.getApplicationInfo(context.packageName, 128).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val localTestingDir = metaData?.getString("local_testing_dir")
        val result = (if (localTestingDir == null) defaultProvider.a() else localTestingProvider.a()) as v1_2
        e0_2.y(result)
        return result
    }

    /**
     * Logs and closes the native Realm of every tracked entry, whether or not its weak reference
     * is still live; the tracked set itself is left as it is.
     */
    fun closeActive() {
        @Suppress("UNCHECKED_CAST")
        for (entry in (third as ym.b_2).a as Iterable<yj.g_2<*, *>>) {
            val pointer = entry.u as NativePointer
            (second as n_2).n("${first as fj.a_2} CLOSE-ACTIVE ${dj.g_2(f0_2.r(pointer))}")
            val handle = f0_2.h(pointer)
            // reading the static field makes sure the interop class is initialized
            o0_2.a
            realmcJNI.realm_close(handle)
        }
    }

    /**
     * Runs b on each queued instance with one shared k1.b_2 context, logging first only at DEBUG
     * level. The set is cleared afterwards, but an exception thrown by b skips the clear and
     * leaves it intact.
     */
    fun createEagerInstances() {
        val instances = third as HashSet<*>
        if (!instances.isEmpty()) {
            val koin = first as ao.b_2
            if (koin.c.d(go.b_2.DEBUG)) {
                koin.c.a("Creating eager instances ...")
            }
            val instanceContext = k1.b_2(koin, koin.a.b)
            val iterator = instances.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as fo.c_2).b(instanceContext)
            }
        }
        (third as HashSet<*>).clear()
    }

    /**
     * Returns -1 when initExtractor has not yet stored an input.
     */
    fun getInputPosition(): Long {
        val input = third as n6.i_2?
        return if (input != null) input.position else -1L
    }

    /**
     * Calls get on all three fields at each invocation and builds a new y5.i_2 from the context
     * and the two g6.a_2 values.
     */
    override fun get(): Any {
        val context = (first as vj.a_2).get() as Context
        val clock = (second as vj.a_2).get() as g6.a_2
        val secondClock = (third as vj.a_2).get() as g6.a_2
        return y5.i_2(context, clock, secondClock)
    }

    /**
     * Overridable hook; the base version ignores info and returns third.
     */
    open fun getValue(info: f3.b_2<*>): Any? {
        return third
    }

    fun setAndGetValue(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        // The single info object is overwritten in place, so an override of getValue must not keep
        // it beyond the call, and concurrent calls would overwrite each other's fields.
        @Suppress("UNCHECKED_CAST")
        val info = first as f3.b_2<Any?>
        info.a = startFrame
        info.b = endFrame
        info.c = startValue
        info.d = endValue
        info.e = linearProgress
        info.f = interpolatedProgress
        info.g = overallProgress
        return getValue(info)
    }

    fun parseSettingsResponse(response: o0.e_2): JSONObject? {
        val code = response.a
        (third as h1_2).K("Settings response code was: $code")
        // Only codes 200 to 203 count as success; any other code, such as 204 or 404, is logged
        // and yields null.
        val successful = code == 200 || code == 201 || code == 202 || code == 203
        val url = first
        var settingsJson: JSONObject? = null
        if (successful) {
            val body = response.b as String?
            try {
                // A body that JSONObject cannot parse is logged together with its text, and the
                // result stays null.
                settingsJson = JSONObject(body)
            } catch (e: Exception) {
                (third as h1_2).L("Failed to parse settings JSON from ${url as String?}", e)
                (third as h1_2).L("Settings response $body", null)
            }
        } else {
            val logger = third as h1_2
            val message = "Settings request failed; (status: $code) from ${url as String?}"
            // Level 6 is Log.ERROR, matching the Log.e call it guards.
            if (logger.g(6)) {
                Log.e("FirebaseCrashlytics", message, null)
            }
        }
        return settingsJson
    }

    @Throws(IOException::class)
    fun initExtractor(
        dataReader: g8.i_2,
        uri: Uri?,
        responseHeaders: Map<*, *>,
        position: Long,
        length: Long,
        output: n6.j_2
    ) {
        // The input is stored before the early return, so getInputPosition reflects the latest
        // call even when an extractor was already chosen.
        val input = n6.e_2(dataReader, position, length)
        third = input
        // An extractor chosen by an earlier call is reused as it is, and output is not passed to
        // it again.
        if (second != null) {
            return
        }
        val extractors = (first as l_2).b(uri, responseHeaders)
        // A single candidate is taken without sniffing. Otherwise each candidate is asked in
        // order, and the first that accepts wins; an empty list falls through to the no-match
        // exception.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.g(input)) {
                        second = extractor
                        // input.f is reset to 0 after every attempt, including failing ones, so
                        // each candidate and the chosen extractor start from the same value.
                        input.f = 0
                        break
                    }
                } catch (e: EOFException) {
                    // running out of input while sniffing means this extractor does not match
                } catch (e: Throwable) {
                    h8.a_2.d(second != null || input.d == position)
                    input.f = 0
                    throw e
                }
                h8.a_2.d(second != null || input.d == position)
                input.f = 0
            }
            if (second == null) {
                // reading the static field makes sure the utility class is initialized
                d0_2.a
                // Example: candidates named A, B and C produce "A, B, C", with no separator after
                // the last name.
                val names = StringBuilder()
                for (index in extractors.indices) {
                    names.append(extractors[index].javaClass.simpleName)
                    if (index < extractors.size - 1) {
                        names.append(", ")
                    }
                }
                val message = "None of the available extractors ($names) could read the stream."
                uri!!
                throw k7.o0_2(message)
            }
        } else {
            second = extractors[0]
        }
        (second as n6.h_2).f(output)
    }

    /**
     * Rebuilds the tracked set: a non-null reference is added first, keyed by reference.a() with a
     * weak reference to it. Each old entry is then kept if its referent is still reachable, or
     * closed and dropped if it was collected. Finally, a(tracked) swaps in the new set.
     */
    fun trackVersion(reference: z_2?) {
        val tracked: MutableSet<Any?> = LinkedHashSet()
        if (reference != null) {
            (second as n_2).n("${first as fj.a_2} TRACK-VERSION ${reference.i()}")
            tracked.add(yj.g_2(reference.a(), WeakReference(reference)))
        }
        @Suppress("UNCHECKED_CAST")
        for (entry in (third as ym.b_2).a as Iterable<yj.g_2<*, *>>) {
            val pointer = entry.u as NativePointer
            // A cleared weak reference means the owner was garbage-collected, so its native handle
            // is closed instead of kept.
            if ((entry.v as WeakReference<*>).get() == null) {
                (second as n_2).n("${first as fj.a_2} CLOSE-FREED ${f0_2.r(pointer)}")
                val handle = f0_2.h(pointer)
                // reading the static field makes sure the interop class is initialized
                o0_2.a
                realmcJNI.realm_close(handle)
                continue
            }
            tracked.add(entry)
        }
        (third as ym.b_2).a(tracked)
    }
}
