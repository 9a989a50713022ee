/*
 * Abstract base implementing b_2. e takes the ByteBuffer from input.w and passes h8.a_2.b whether
 * that buffer is at position 0 and array-backed with offset 0. It then returns null when input.o()
 * is true and otherwise delegates to decodeBuffer. Apart from addMembers, which forwards to z0,
 * every member is left to subclasses.
 */
package app.font

import app.font.a_2
import app.font.b_2
import app.font.d_2
import android.graphics.Typeface
import java.nio.ByteBuffer
import mm.n1_2
import pm.h_2

abstract class TypefaceDecoder : b_2 {

    override fun e(input: d_2): a_2? {
        // The !! throws NullPointerException when w is null.
        val buffer = input.w!!
        h8.a_2.b(buffer.run { position() == 0 && hasArray() && arrayOffset() == 0 })
        return if (input.o()) null else decodeBuffer(input, buffer)
    }

    abstract fun decodeBuffer(input: d_2, buffer: ByteBuffer): a_2?

    open fun addMembers(member: xk.b_2, mutable: Collection<xk.b_2>?) {
        member.z0(mutable)
    }

    abstract fun applyTypeface(
        typeface: Typeface,
        applyBold: Boolean
    )

    abstract fun createResult(source: h_2): n1_2

    abstract fun setMaxSize(size: Int)

    abstract fun get(): Any?

    abstract fun swap(first: xk.b_2, second: xk.b_2?)

    abstract fun addSuppressedError(primary: Throwable, suppressed: Throwable)

    abstract fun release(member: xk.b_2)
}
