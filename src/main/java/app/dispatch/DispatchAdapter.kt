/*
 * DispatchAdapter implements many single-method callback interfaces in one class and picks its
 * behavior from the integer kind, casting target to whatever type that branch expects. A target of
 * another type fails at the cast with ClassCastException. Several callbacks forward to the target:
 * they refresh a list, set a tab view, load an image, count down a latch or copy a task result
 * into a holder. The file callback e is the largest path. It parses a weights file into tensors,
 * renames their keys through a mapping, builds a model from them and registers a rule entry for
 * each item in the target list.
 */
package app.dispatch

import android.content.Context
import android.util.Log
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.billing2.DatingViewModel
import app.core.extension.simpleName
import app.posts.view.BasePostsFragment
import app.request.RequestManager
import ui.pager.TabPagerMediator
import app.util.loadImageUrl
import chat.DatingChatListFragment
import com.google.android.material.tabs.TabLayout
import com.obtefen.police.mvvm.view.chat.ChatListActivity
import com.obtefen.police.mvvm.view.comment.CommentActivity
import com.obtefen.police.mvvm.view.rate.review.CompanyInfoActivity
import fensatix.CrashGuard
import dating.likedme.LikedMeDatingUsersFragment
import i6.b1_2
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import k7.a0
import org.json.JSONObject
import app.dispatch.e_2
import app.dispatch.t_2
import app.dispatch.u_2
import zm.z_2

/**
 * kind chooses among the branches of the methods that switch on it. Methods without a switch
 * ignore kind and rely only on the type of target.
 */
class DispatchAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : e_2, y4.g_2.a_2, h8.o_2.a_2, a0.a_2, l6.h_2.a_2, q0.d_2, bc.b_2, r9.a_2, r9.h_2, jb.a_2, com.google.android.material.tabs.d_2.b_2, SwipeRefreshLayout.f, uf.a_2<Any?>, mj.a_2 {

    override fun g(component: u_2): Any? {
        // With kind 0 the target itself is returned as the component. Any other kind treats target
        // as a t_2 key and builds rc.c_2 from components looked up in component, using as executor
        // whatever is registered under that key.
        return when (kind) {
            0 -> target
            else -> {
                val key = target as t_2
                rc.c_2(
                    component.a(Context::class.java),
                    component.a(pb.e_2::class.java).c(),
                    component.f(t_2.a(rc.d_2::class.java)),
                    component.d(bd.g_2::class.java),
                    component.c(key) as Executor
                )
            }
        }
    }

    /**
     * Kinds 17, 18 and 19 each have their own target type, and every other kind assumes a
     * BasePostsFragment.
     */
    override fun h() {
        when (kind) {
            17 -> {
                val fragment = target as DatingChatListFragment
                fragment.reloadChats()
            }
            18 -> {
                val fragment = target as LikedMeDatingUsersFragment
                (fragment.datingUsersViewModel.value as DatingViewModel).refresh()
            }
            19 -> {
                val activity = target as ChatListActivity
                activity.chatPagingAdapter.F()
            }
            else -> {
                val fragment = target as BasePostsFragment
                fragment.postPagingAdapter.F()
            }
        }
    }

    override fun i(listener: bc.a_2) {
        // The bare cast smart-casts target to yb.a_2 for the rest of the method.
        target as yb.a_2
        // Holding target's lock, the listener is also added to c while b is a bc.c_2, and it is
        // passed to b.i in every case.
        synchronized(target) {
            if (target.b is bc.c_2) {
                target.c.add(listener)
            }
            target.b.i(listener)
            return
        }
    }

    override fun f(request: Any?): r9.i_2 {
        // Kind 12 returns r9.l_2.e of the target response. Other kinds read request as a token
        // result, set its a() value as a header on the connection and return r9.l_2.e(null).
        when (kind) {
            12 -> {
                val response = target as com.google.firebase.remoteconfig.internal.b_2.a_2
                return r9.l_2.e(response)
            }
            else -> {
                val httpURLConnection = target as HttpURLConnection
                val tokenResult = request as uc.h_2
                httpURLConnection.setRequestProperty("X-Goog-Firebase-Installations-Auth", tokenResult.a())
                return r9.l_2.e(null)
            }
        }
    }

    override fun j(tab: TabLayout.g_2, position: Int) {
        // The tab takes the view at the same index in the mediator's list, then e() is called on h
        // when h is non-null.
        tab.e = (target as TabPagerMediator).tabViews[position]
        tab.h?.e()
    }

    override fun invoke(listener: Any?) {
        (listener as b1_2.c_2).f(target as a7.a_2)
    }

    override fun e(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = target as List<z4.c_2.b_2>
        // Layout: 4-byte little-endian JSON length, JSON of tensor shapes, then float data for each sorted key
        val weights: HashMap<String, z4.a_2>? = run parse@{
            if (CrashGuard.isShielded(z4.f::class.java)) return@parse null
            try {
                val stream = FileInputStream(file)
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Files shorter than 4 bytes are rejected before the header is read.
                if (available < 4) return@parse null
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val jsonLength = header.int
                // If the header holds 20, the JSON spans bytes 4 to 23 and tensor data starts at
                // offset 24.
                var offset = jsonLength + 4
                if (available < offset) return@parse null
                val info = JSONObject(String(bytes, 4, jsonLength, wm.a_2.b))
                val names = info.names()
                val keys = arrayOfNulls<String>(names.length())
                for (index in keys.indices) {
                    keys[index] = names.getString(index)
                }
                // Float blocks are read in sorted key order, so each slice lines up with its key
                // only after sorting.
                keys.sort()
                val result = HashMap<String, z4.a_2>()
                for (key in keys) {
                    if (key == null) continue
                    val dims = info.getJSONArray(key)
                    val shape = IntArray(dims.length())
                    // size is the product of the dimensions. For shape [2,3], size is 6 and
                    // byteCount is 24, covering offset up to offset+24.
                    var size = 1
                    for (index in shape.indices) {
                        shape[index] = dims.getInt(index)
                        size *= shape[index]
                    }
                    val byteCount = size * 4
                    val end = offset + byteCount
                    // A tensor that runs past the end of the file discards the whole parse.
                    if (end > available) return@parse null
                    val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = z4.a_2(shape)
                    buffer.asFloatBuffer().get(tensor.c, 0, size)
                    result[key] = tensor
                    offset = end
                }
                result
            } catch (e: Exception) {
                null
            } catch (t: Throwable) {
                CrashGuard.report(z4.f::class.java, t)
                null
            }
        }
        // Keys listed in the mapping are replaced by their mapped names
        val renamed: HashMap<String, z4.a_2>? = run rename@{
            if (weights == null) return@rename null
            val result = HashMap<String, z4.a_2>()
            val mapping: Map<String, String>? = if (!CrashGuard.isShielded(z4.b_2::class.java)) {
                try {
                    z4.b_2.m
                } catch (t: Throwable) {
                    CrashGuard.report(z4.b_2::class.java, t)
                    null
                }
            } else {
                null
            }
            for ((name, tensor) in weights) {
                var key = name
                if (mapping!!.containsKey(name)) {
                    // A mapped name that is null aborts renaming, so no model is built.
                    key = mapping[name] ?: return@rename null
                }
                result[key] = tensor
            }
            result
        }
        val model: z4.b_2? = if (renamed != null) {
            try {
                // If the constructor throws, model is null and no rule is registered.
                z4.b_2(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (slave in slaves) {
                // A slave with a "x" and d "y" gets the key "x_y_rule".
                val ruleKey = "${slave.a}_${slave.d}_rule"
                z4.c_2.b_2.a_2.b(slave.c, ruleKey, z4.d_2(slave, 0, model))
            }
        }
    }

    override fun k(imageView: ImageView, imageUrl: Any?) {
        // Kind 20 loads into CommentActivity and any other kind into CompanyInfoActivity. imageUrl
        // must be a String, or the cast throws.
        when (kind) {
            20 -> {
                val activity = target as CommentActivity
                val url = imageUrl as String
                loadImageUrl(activity, imageView, url)
            }
            else -> {
                val activity = target as CompanyInfoActivity
                val url = imageUrl as String
                loadImageUrl(activity, imageView, url)
            }
        }
    }

    override fun c(task: jb.m_2) {
        target as RequestManager
        // On c() the result is stored as hb.a_2. Otherwise the exception is read under task.a's
        // lock and logged at debug level under target's simple name.
        if (task.c()) {
            target.result = task.b() as hb.a_2
        } else {
            val simpleName = simpleName(target)
            val exception: Exception?
            synchronized(task.a) {
                exception = task.e
            }
            Log.d(simpleName, "request exception: ".plus(exception))
        }
    }

    override fun l(task: r9.i_2): Any? {
        // Kind 9 only counts down the latch. Otherwise, when m() is true, i() goes to holder.b, or
        // else a non-null h() goes to holder.a. When neither holds, the holder is left untouched.
        when (kind) {
            9 -> {
                val countDownLatch = target as CountDownLatch
                countDownLatch.countDown()
            }
            else -> {
                val holder = target as r9.j_2
                when {
                    task.m() -> holder.b(task.i())
                    task.h() != null -> holder.a(task.h()!!)
                }
            }
        }
        return null
    }

    override fun a(): mj.b_2 {
        // Wraps the target in a new mj.e_2 on every call.
        return mj.e_2(target as z_2)
    }
}
