/*
 * Carries out several different callback jobs in one class, with the constructor's kind value
 * picking the branch inside apply, g and d. accept, invoke, b and c do the same thing whatever the
 * kind. apply reads results from a database or cursor, and g reacts to a boolean by registering
 * report callbacks, setting a flag, scheduling a task, sending a request or gathering report
 * files. d rebuilds objects from Bundle entries. The kind-0 branch of g creates a
 * TaskDispatcher(5), whose own g then runs the report-file branch.
 */
package app.callback

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import cb.y0_2
import i6.b1_2
import i6.e1_2
import i6.k1_2
import i6.m1
import i6.n1_2
import i6.x0
import java.io.File
import java.util.Arrays
import org.json.JSONArray
import org.json.JSONException

/**
 * Callback with several roles; [kind] selects what each method does.
 */
class TaskDispatcher(@JvmField val kind: Int) : e5.m_2.a_2, e6.p_2.a_2, i6.f.a_2, h8.o_2.a_2, h8.o_2.b_2,
    h8.f, f7.g_2.a_2, bd.f.a_2 {

    /**
     * Casts the argument and calls its c(); an argument of any other type throws
     * ClassCastException.
     */
    override fun accept(t: Any?) {
        (t as m6.g_2.a_2).c()
    }

    override fun invoke(t: Any?) {
        val listener = t as b1_2.c_2
        // The listener's N gets a new i6.m_2 built from the fixed arguments 2, i6.i0_2(1) and
        // 1003, whatever else is going on.
        listener.N(i6.m_2(2, i6.i0_2(1), 1003))
    }

    override fun a(t: Any?, u: h8.j_2) {
        val listener = t as j6.b_2
    }

    /**
     * Ignores all five arguments and always answers false.
     */
    override fun b(
        t: Int,
        u: Int,
        v: Int,
        w: Int,
        x: Int
    ): Boolean {
        return false
    }

    /**
     * Kinds 6, 7 and 8 have their own branches; every other kind falls to the last branch, which
     * reads a Long or gives null.
     */
    override fun apply(t: Any?): Any? {
        when (kind) {
            8 -> {
                // Concatenates the blobs of all rows into one array.
                val closeable = t as Cursor
                // The first pass keeps every blob and adds up their sizes so the result can be
                // allocated once. For example, blobs of 3 and 5 bytes give an 8-byte result. A
                // cursor with no rows gives an empty array.
                val blobs = ArrayList<ByteArray>()
                var length = 0
                while (closeable.moveToNext()) {
                    val bytes = closeable.getBlob(0)
                    blobs.add(bytes)
                    length += bytes.size
                }
                val result = ByteArray(length)
                var index = 0
                for (i in 0 until blobs.size) {
                    val array = blobs[i]
                    // Each blob goes in at the running offset, so with blobs of 3 and 5 bytes the
                    // second one starts at index 3.
                    array.copyInto(result, index, 0, array.size)
                    index += array.size
                }
                return result
            }
            6 -> {
                val database = t as SQLiteDatabase
                // The join keeps only transport contexts that have at least one event, and
                // distinct stops a context with several events from appearing more than once;
                // e6.p_2.I turns the cursor into the list with j6.d_2(5).
                return e6.p_2.I(
                    database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf()),
                    j6.d_2(5)
                ) as List<*>
            }
            7 -> {
                val closeable = t as Cursor
                // Only the first column of the first row is read. Kind 7 gives 0 when there are no
                // rows, while the last branch gives null in that case.
                return if (closeable.moveToNext()) {
                    closeable.getLong(0)
                } else {
                    0L
                }
            }
            else -> {
                val closeable = t as Cursor
                return if (closeable.moveToNext()) closeable.getLong(0) else null
            }
        }
    }

    /**
     * Gives the target SDK level as text, or an empty string when the context has no application
     * info.
     */
    override fun c(t: Context): String {
        val applicationInfo: ApplicationInfo? = t.applicationInfo
        return if (applicationInfo != null) {
            applicationInfo.targetSdkVersion.toString()
        } else ""
    }

    /**
     * Every branch acts only when t is true; a false value does nothing.
     */
    override fun g(t: Boolean) {
        when (kind) {
            0 -> {
                // The three registrations also need q0_2.b(). Each one pairs a callback with a
                // report type and passes it to e5.o_2.c, in the order crash, error, ANR.
                if (t && q0_2.b()) {
                    val crashReport = e5.m_2.b_2.CrashReport
                    val crashCallback = i3.d_2(5)
                    e5.o_2.c(e5.n_2(crashCallback, crashReport))
                    val errorReport = e5.m_2.b_2.ErrorReport
                    // Kind 5 is not matched by any branch of g, so this callback's g runs the
                    // report-file branch at the end.
                    val errorCallback = TaskDispatcher(5)
                    e5.o_2.c(e5.n_2(errorCallback, errorReport))
                    val anrReport = e5.m_2.b_2.AnrReport
                    val anrCallback = j6.d_2(4)
                    e5.o_2.c(e5.n_2(anrCallback, anrReport))
                }
            }
            1 -> {
                if (t) {
                    // Only turns the flag on; a false value leaves it as it was.
                    w_2.n = true
                }
            }
            3 -> {
                if (t) {
                    // The task is skipped when j5.a_2.b gives true for z4.c_2. Exceptions from
                    // w_2.c() or from execute are swallowed by the inner catch, so only other
                    // throwables reach j5.a_2.a.
                    if (!j5.a_2.b(z4.c_2::class.java)) {
                        try {
                            val task = q4.g_2(2)
                            try {
                                w_2.c().execute(task)
                            } catch (e: Exception) {
                                // ignored
                            }
                        } catch (e: Throwable) {
                            j5.a_2.a(z4.c_2::class.java, e)
                        }
                    }
                }
            }
            4 -> {
                if (t) {
                    val tag = s4.d_2.b
                    val behavior = g0_2.APP_EVENTS
                    try {
                        val x = s4.c_2(0)
                        // Builds a GET request to the cloudbridge_settings path with w_2.b()
                        // appended and s4.c_2(0) as the callback. w_2.i is called with APP_EVENTS
                        // before the request is sent by d().
                        val a = a0(
                            null,
                            "/cloudbridge_settings" + w_2.b(),
                            null,
                            f0_2.GET,
                            x
                        )
                        if (tag == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        }
                        w_2.i(behavior)
                        a.d()
                    } catch (e: JSONException) {
                        if (tag == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                        }
                        // A JSONException is passed to pb.b_2.D, and w_2.i is still called with
                        // the same behaviour, so both paths reach it.
                        pb.b_2.D(e)
                        w_2.i(behavior)
                    }
                }
            }
            else -> {
                if (t) {
                    // Runs only when q0_2.b() holds and e5.g0_2.y() does not. A null report
                    // directory is read as having no files.
                    if (q0_2.b() && !e5.g0_2.y()) {
                        val reportDir = y0_2.y()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(g5.c_2(1))
                        }
                        val reports = ArrayList<k5.a_2>()
                        for (file in files) {
                            val report = k5.a_2(file)
                            // Files whose parsed report has a null b or c are left out of the
                            // list.
                            if (report.b != null && report.c != null) {
                                reports.add(report)
                            }
                        }
                        // The list is handed to zj.q.G1 with k5.b_2(0) before the cap, so whatever
                        // order that call leaves decides which reports come first.
                        zj.q.G1(reports, k5.b_2(0))
                        // Only the first 1000 reports go into the array.
                        val array = JSONArray()
                        var i = 0
                        // With 1200 valid reports, indices 0 to 999 go into the array and the
                        // other 200 are left out.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        // The array holds at most 1000 reports, but z_2 is given the whole list.
                        y0_2.H("error_reports", array, z_2(1, reports))
                    }
                }
            }
        }
    }

    /**
     * The configuration creator is fetched once up front because kinds 18 and 12 both decode
     * nested configurations with it.
     */
    override fun d(t: Bundle): i6.f {
        val configurationCreator = i6.o0_2.e_2.A
        when (kind) {
            18 -> {
                // Each value is read under the key n1_2.c_2.b(n), for n from 1 to 13. A missing
                // nested bundle gives null, and missing values fall back to the defaults given in
                // each call.
                val itemKey = n1_2.c_2.b(1)
                val item = t.getBundle(itemKey)?.let { i6.o0_2.z.d(it) as i6.o0_2 }
                val timelineKey = n1_2.c_2.b(2)
                val timeline = t.getLong(timelineKey, -9223372036854775807L)
                val fileSizeKey = n1_2.c_2.b(3)
                val fileSize = t.getLong(fileSizeKey, -9223372036854775807L)
                val playbackPositionKey = n1_2.c_2.b(4)
                val playbackPositionUs = t.getLong(playbackPositionKey, -9223372036854775807L)
                val hasNoContentKey = n1_2.c_2.b(5)
                val hasNoContent = t.getBoolean(hasNoContentKey, false)
                val transitionKey = n1_2.c_2.b(6)
                val hasPreviousTransitionDurationUs = t.getBoolean(transitionKey, false)
                val configurationKey = n1_2.c_2.b(7)
                val configuration = t.getBundle(configurationKey)?.let { configurationCreator.d(it) as i6.o0_2.e_2 }
                val isPlayingKey = n1_2.c_2.b(8)
                val isPlaying = t.getBoolean(isPlayingKey, false)
                val liveOffsetKey = n1_2.c_2.b(9)
                val currentLiveOffset = t.getLong(liveOffsetKey, 0L)
                val contentPositionKey = n1_2.c_2.b(10)
                val currentContentPositionMs = t.getLong(contentPositionKey, -9223372036854775807L)
                val bufferedDurationKey = n1_2.c_2.b(11)
                val totalBufferedDurationMs = t.getInt(bufferedDurationKey, 0)
                val droppedFramesKey = n1_2.c_2.b(12)
                val droppedFrames = t.getInt(droppedFramesKey, 0)
                val lastKey = n1_2.c_2.b(13)
                val entry = n1_2.c_2()
                val constructor = n1_2.c_2.M
                // The values go to c in key order with null as the third argument. The playing
                // flag from key 8 is not passed to c and is set on F afterwards.
                entry.c(
                    constructor, item,
                    null, timeline, fileSize, playbackPositionUs, hasNoContent, hasPreviousTransitionDurationUs,
                    configuration, currentLiveOffset, currentContentPositionMs, totalBufferedDurationMs, droppedFrames, t.getLong(lastKey, 0L)
                )
                entry.F = isPlaying
                return entry
            }
            17 -> {
                val typeKey = m1.a(0)
                // h8.a_2.b receives whether the stored type equals 3. A missing type key reads as
                // -1, so it then receives false.
                h8.a_2.b(t.getInt(typeKey, -1) == 3)
                val ratedKey = m1.a(1)
                var p1 = false
                val returnIfFalse = t.getBoolean(ratedKey, false)
                // When the rated flag is missing or false, the no-argument m1 is built; otherwise
                // the stored value is passed, defaulting to false.
                return if (returnIfFalse) {
                    val valueKey = m1.a(2)
                    m1(t.getBoolean(valueKey, p1))
                } else {
                    m1()
                }
            }
            16 -> {
                val typeKey = k1_2.a(0)
                h8.a_2.b(t.getInt(typeKey, -1) == 2)
                val countKey = k1_2.a(1)
                // The count defaults to 5. A value of -1.0f, which is also what a missing value
                // reads as, picks the one-argument constructor; a stored 0.5f gives k1_2(count,
                // 0.5f).
                val defaultValue = t.getInt(countKey, 5)
                val valueKey = k1_2.a(2)
                val targetOffsetMs = t.getFloat(valueKey, -1.0f)
                return if (targetOffsetMs == -1.0f) {
                    k1_2(defaultValue)
                } else {
                    k1_2(defaultValue, targetOffsetMs)
                }
            }
            14 -> {
                // Radix-36 text of 0 and 1 is simply "0" and "1", and these serve as the two keys.
                val typeKey = 0.toString(Character.MAX_RADIX)
                h8.a_2.b(t.getInt(typeKey, -1) == 1)
                val valueKey = 1.toString(Character.MAX_RADIX)
                val speed = t.getFloat(valueKey, -1.0f)
                // Either a missing speed or a stored -1.0f leads to the no-argument x0.
                return if (speed == -1.0f) {
                    x0()
                } else {
                    x0(speed)
                }
            }
            24 -> {
                val creator = i6.j0_2.b0
                // Each bundle in the list under "0" is decoded with i6.j0_2.b0; a missing list
                // uses lb.n0_2.y. The label defaults to an empty string.
                val bundles = t.getParcelableArrayList<Bundle>(0.toString(Character.MAX_RADIX))
                val entries = if (bundles != null) h8.b_2.a(creator, bundles) else lb.n0_2.y
                val label = t.getString(1.toString(Character.MAX_RADIX), "")
                return k7.m0_2(label, entries.toArray(arrayOfNulls<i6.j0_2>(0)) as Array<i6.j0_2>)
            }
            25 -> {
                val width = l7.a_2.b(1)
                val bitrate = t.getParcelableArrayList<Bundle>(width)
                val height: Array<l7.a_2.a_3?>
                // Each bundle is decoded on its own with l7.a_2.a_3.B.d, and a missing list gives
                // a zero-length array.
                if (bitrate == null) {
                    height = arrayOfNulls(0)
                } else {
                    height = arrayOfNulls(bitrate.size)
                    for (i in bitrate.indices) {
                        height[i] = l7.a_2.a_3.B.d(bitrate[i]) as l7.a_2.a_3
                    }
                }
                val sizes = l7.a_2.b(2)
                val screenCoords = t.getLong(sizes, 0)
                val sizes2 = l7.a_2.b(3)
                val index = t.getLong(sizes2, -9223372036854775807L)
                val sizes3 = l7.a_2.b(4)
                // This read has no explicit default, so a missing key gives the Bundle default of
                // 0.
                val devices = t.getInt(sizes3)
                val y = l7.a_2(null, height, screenCoords, index, devices)
                return y
            }
            13 -> {
                val builder = i6.p0_2.a_2()
                builder.a = t.getCharSequence(i6.p0_2.a(0))
                builder.b = t.getCharSequence(i6.p0_2.a(1))
                builder.c = t.getCharSequence(i6.p0_2.a(2))
                builder.d = t.getCharSequence(i6.p0_2.a(3))
                builder.e = t.getCharSequence(i6.p0_2.a(4))
                builder.f = t.getCharSequence(i6.p0_2.a(5))
                builder.g = t.getCharSequence(i6.p0_2.a(6))
                builder.h = t.getParcelable<Uri>(i6.p0_2.a(7))
                // Text and Uri fields are copied directly and are null when absent.
                val byteArray = t.getByteArray(i6.p0_2.a(10))
                // This value is read only when its key exists, so a missing key gives null rather
                // than 0.
                val integer = if (t.containsKey(i6.p0_2.a(29))) t.getInt(i6.p0_2.a(29)) else null
                // The byte array is cloned so the builder does not share the Bundle's array.
                builder.k = byteArray?.clone()
                builder.l = integer
                builder.m = t.getParcelable<Uri>(i6.p0_2.a(11))
                builder.x = t.getCharSequence(i6.p0_2.a(22))
                builder.y = t.getCharSequence(i6.p0_2.a(23))
                builder.z = t.getCharSequence(i6.p0_2.a(24))
                builder.C = t.getCharSequence(i6.p0_2.a(27))
                builder.D = t.getCharSequence(i6.p0_2.a(28))
                builder.E = t.getCharSequence(i6.p0_2.a(30))
                builder.F = t.getBundle(i6.p0_2.a(1000))
                val containsKey = t.containsKey(i6.p0_2.a(8))
                val creator = e1_2.u
                // Both nested bundles are decoded with e1_2.u. When a key is present but holds no
                // bundle, the field stays unset.
                if (containsKey) {
                    val nested = t.getBundle(i6.p0_2.a(8))
                    if (nested != null) {
                        builder.i = creator.d(nested) as e1_2
                    }
                }
                if (t.containsKey(i6.p0_2.a(9))) {
                    val nested = t.getBundle(i6.p0_2.a(9))
                    if (nested != null) {
                        builder.j = creator.d(nested) as e1_2
                    }
                }
                // Each number and flag is copied only when its key is present, so otherwise the
                // builder keeps its own value.
                if (t.containsKey(i6.p0_2.a(12))) {
                    builder.n = t.getInt(i6.p0_2.a(12))
                }
                if (t.containsKey(i6.p0_2.a(13))) {
                    builder.o = t.getInt(i6.p0_2.a(13))
                }
                if (t.containsKey(i6.p0_2.a(14))) {
                    builder.p = t.getInt(i6.p0_2.a(14))
                }
                if (t.containsKey(i6.p0_2.a(15))) {
                    builder.q = t.getBoolean(i6.p0_2.a(15))
                }
                if (t.containsKey(i6.p0_2.a(16))) {
                    builder.r = t.getInt(i6.p0_2.a(16))
                }
                if (t.containsKey(i6.p0_2.a(17))) {
                    builder.s = t.getInt(i6.p0_2.a(17))
                }
                if (t.containsKey(i6.p0_2.a(18))) {
                    builder.t = t.getInt(i6.p0_2.a(18))
                }
                if (t.containsKey(i6.p0_2.a(19))) {
                    builder.u = t.getInt(i6.p0_2.a(19))
                }
                if (t.containsKey(i6.p0_2.a(20))) {
                    builder.v = t.getInt(i6.p0_2.a(20))
                }
                if (t.containsKey(i6.p0_2.a(21))) {
                    builder.w = t.getInt(i6.p0_2.a(21))
                }
                if (t.containsKey(i6.p0_2.a(25))) {
                    builder.A = t.getInt(i6.p0_2.a(25))
                }
                if (t.containsKey(i6.p0_2.a(26))) {
                    builder.B = t.getInt(i6.p0_2.a(26))
                }
                return i6.p0_2(builder)
            }
            12 -> {
                val stringKey = i6.o0_2.a(0)
                // The text defaults to an empty string. Each missing nested bundle is replaced by
                // a constant: e_2.z, p0_2.b0 or c_2.A.
                val string: String = t.getString(stringKey, "")
                val bundle = t.getBundle(i6.o0_2.a(1))
                val configuration = if (bundle == null) {
                    i6.o0_2.e_2.z
                } else configurationCreator.d(
                    bundle
                ) as i6.o0_2.e_2
                val detailsKey = i6.o0_2.a(2)
                val bundle2 = t.getBundle(detailsKey)
                val details = if (bundle2 == null) {
                    i6.p0_2.b0
                } else i6.p0_2.c0.d(
                    bundle2
                ) as i6.p0_2
                val propertiesKey = i6.o0_2.a(3)
                val bundle3 = t.getBundle(propertiesKey)
                val properties = if (bundle3 == null) i6.o0_2.c_2.A else (i6.o0_2.b_2.z.d(bundle3) as i6.o0_2.c_2)
                return i6.o0_2(
                    string, properties,
                    null,
                    configuration,
                    details
                )
            }
            else -> {
                // Every kind not listed above lands here and decodes the list under "0" with
                // e8.j_2.a_2.w.
                val creator = e8.j_2.a_2.w
                val bundles = t
                    .getParcelableArrayList<Bundle>(0.toString(Character.MAX_RADIX))
                val elements = if (bundles != null) h8.b_2.a(creator, bundles) else lb.n0_2.y
                // Keys and values alternate in this array.
                var keysAndValues = arrayOfNulls<Any>(8)
                var count = 0
                for (position in 0 until elements.size) {
                    val element = elements[position] as e8.j_2.a_2
                    val key = element.u
                    // Each element takes two slots, its key and then the element itself.
                    val newCount = count + 1
                    val required = newCount * 2
                    // The array grows only when the pairs no longer fit, using lb.t_2.b_2.a to
                    // choose the new length. Eight slots hold four pairs, so the fifth element
                    // needs 10 slots and triggers a copy.
                    if (required > keysAndValues.size) {
                        keysAndValues =
                            Arrays.copyOf(keysAndValues, lb.t_2.b_2.a(keysAndValues.size, required))
                    }
                    // bn.i_2.r receives each key and element before they are stored.
                    bn.i_2.r(key, element)
                    val offset = count * 2
                    keysAndValues[offset] = key
                    keysAndValues[offset + 1] = element
                    count = newCount
                }
                // lb.o0_2.h is given the pair count, not the length of the array, so any unused
                // slots at the end are passed along as well.
                return e8.j_2(lb.o0_2.h(count, keysAndValues))
            }
        }
    }

}
