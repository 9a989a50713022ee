package app.ui.holder

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.util.AbstractCollection
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Logging helpers under the "FirebaseCrashlytics" tag, plus shared static helpers in the
 * companion.
 */
open class AppUtils : qe.a_2<String>, tm.b_2.b_3<xk.b_2> {

    fun verbose(message: String) {
        if (canLog(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun warn(message: String, exception: Exception?) {
        if (canLog(5)) {
            Log.w("FirebaseCrashlytics", message, exception)
        }
    }

    override fun U(value: String) {
    }

    override fun c(o: xk.b_2): Iterable<xk.b_2> {
        return o.b().f()
    }

    /**
     * INFO (4) and above always pass; VERBOSE (2) and DEBUG (3) pass only when Log.isLoggable
     * enables the tag.
     */
    fun canLog(level: Int): Boolean {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun debug(message: String) {
        if (canLog(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val SHARED = AppUtils()

        @JvmField
        val DEFAULT = AppUtils()

        @JvmField
        val RESUME_TOKEN = kotlinx.coroutines.internal.s_2("RESUME_TOKEN")

        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            // Unicode space characters count as well, so a non-breaking space, which
            // Character.isWhitespace rejects, is accepted.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        suspend fun emitError(collector: FlowCollector<Any?>, code: Int?, message: String?) {
            collector.emit(ne.c_2.a_2<Any?>(code, message))
        }

        @JvmStatic
        suspend fun emitSuccess(collector: FlowCollector<Any?>, data: Any?) {
            collector.emit(ne.c_2.b_2<Any?>(data))
        }

        @JvmStatic
        fun getOuterType(proto: ql.p_2, typeTable: sl.e_2): ql.p_2? {
            // Bit 0x100 selects the type stored on the proto, bit 0x200 a typeTable lookup by
            // index; with neither, there is no outer type.
            val flags = proto.w
            return when {
                (flags and 0x100) == 0x100 -> proto.G
                (flags and 0x200) == 0x200 -> typeTable.a(proto.H)
                else -> null
            }
        }

        @JvmStatic
        fun getReceiverType(proto: ql.h_2, typeTable: sl.e_2): ql.p_2? {
            val flags = proto.w
            return when {
                (flags and 0x20) == 0x20 -> proto.D
                (flags and 0x40) == 0x40 -> typeTable.a(proto.E)
                else -> null
            }
        }

        /**
         * Same flag scheme as getOuterType with bits 8 and 0x10; having neither bit throws
         * IllegalStateException.
         */
        @JvmStatic
        fun getReturnTypeOfFunction(proto: ql.h_2, typeTable: sl.e_2): ql.p_2 {
            val flags = proto.w
            return when {
                (flags and 8) == 8 -> proto.A
                (flags and 0x10) == 0x10 -> typeTable.a(proto.B)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Function".toString())
            }
        }

        @JvmStatic
        fun getReturnTypeOfProperty(proto: ql.m_2, typeTable: sl.e_2): ql.p_2 {
            val flags = proto.w
            return when {
                (flags and 8) == 8 -> proto.A
                (flags and 0x10) == 0x10 -> typeTable.a(proto.B)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Property".toString())
            }
        }

        @JvmStatic
        fun getInternalClassName(classDescriptor: xk.e_2, jvmDescriptor: String): String {
            val fqName = cm.a_2.g(classDescriptor).i()
            val javaClassId: vl.b_2? = wk.c_2.g(fqName)

            val internalName = when (javaClassId) {
                null -> z8.a_2.u(classDescriptor, cb.y0_2.M)
                else -> dm.b_2.b(javaClassId).e()
            }
            // The internal name and descriptor are joined with a dot, e.g. "a/Foo" and "get()I"
            // give "a/Foo.get()I".
            return "$internalName.$jvmDescriptor"
        }

        @JvmStatic
        fun getOrCreateOwner(visibility: xk.e1_2): xk.q {
            // An owner cached in fl.t_2.d for this visibility wins; otherwise one is built on each
            // call.
            val cached = fl.t_2.d.get(visibility) as xk.q?
            return cached ?: xk.p_2.g(visibility)
        }

        @JvmStatic
        fun getValueParameterType(proto: ql.t_2, typeTable: sl.e_2): ql.p_2 {
            // Bit 4 means an inline type and bit 8 a typeTable index; neither throws.
            val flags = proto.w
            return when {
                (flags and 4) == 4 -> proto.z
                (flags and 8) == 8 -> typeTable.a(proto.A)
                else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter".toString())
            }
        }

        @JvmStatic
        fun substituteOrigin(type: mm.n1_2, origin: mm.b0_2?): mm.n1_2 {
            // m1 wrappers are unwrapped first, so the origin is attached to the inner type only.
            if (type is mm.m1) {
                return substituteOrigin(type.I0(), origin)
            }
            // A null or identical origin leaves the type unchanged; subtypes other than j0_2 and
            // v_2 throw.
            if (origin == null) return type

            if (origin == type) return type
            return when (type) {
                is mm.j0_2 -> mm.m0_2(type, origin)
                is mm.v_2 -> mm.x_2(type, origin)
                else -> throw com.airbnb.epoxy.a0()
            }
        }

        @JvmStatic
        fun createJobContext(context: ck.f): kotlinx.coroutines.internal.d_2 {
            // A context that already has an element under zm.d1.b_2.u is used as is; otherwise
            // z8.a_2.i() is added.
            return kotlinx.coroutines.internal.d_2(
                if (context.d(zm.d1.b_2.u) == null) context.z(z8.a_2.i()) else context
            )
        }

        @JvmStatic
        fun createStandaloneJob(): zm.u1_2 = zm.u1_2(null)

        @JvmStatic
        fun childFqName(fqName: vl.d_2, name: String): vl.c_2 {
            return fqName.b(vl.e_2.m(name)).h()
        }

        @JvmStatic
        fun <T> addIfNotNull(element: T?, collection: AbstractCollection<T>) {
            if (element != null) {
                collection.add(element)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(appendable: Appendable, element: Any?, transform: ((Any?) -> CharSequence?)?) {
            // A transform takes precedence; a null element goes through the CharSequence overload,
            // which Appendable writes as "null".
            when {
                transform != null -> appendable.append(transform(element))
                element == null || element is CharSequence -> appendable.append(element as CharSequence?)
                element is Char -> appendable.append(element)
                else -> appendable.append(element.toString())
            }
        }

        @JvmStatic
        fun cancelScope(scope: zm.c0, cause: CancellationException?) {
            // Throws IllegalStateException when the scope's context has no element under
            // zm.d1.b_2.u.
            val job = scope.A().d(zm.d1.b_2.u)
                ?: throw IllegalStateException(("Scope cannot be cancelled because it does not have a job: $scope").toString())
            job.e(cause)
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Any radix outside nk.h_2(2, 36) throws IllegalArgumentException naming that range.
            if (!nk.h_2(2, 36).j(radix)) {
                throw IllegalArgumentException("radix $radix was not in valid range ${nk.h_2(2, 36)}")
            }
        }

        /**
         * Returns the list itself trimmed, a single-element list, or the shared empty list.
         */
        @JvmStatic
        fun <T> optimizeReadOnlyList(list: ArrayList<T>): List<T> {
            return when (list.size) {
                0 -> zj.x_2.u as List<T>
                1 -> bn.i_2.r0(zj.v_2.R1(list))
                else -> {
                    // Spare capacity is dropped, but the caller's list instance itself is
                    // returned, so later changes to it remain visible.
                    list.trimToSize()
                    list
                }
            }
        }

        @JvmStatic
        fun composeAnnotations(first: yk.h_2, second: yk.h_2): yk.h_2 {
            // When either side is empty, the other is returned as is rather than wrapped.
            return when {
                first.isEmpty() -> second
                second.isEmpty() -> first
                else -> yk.k_2(first, second)
            }
        }

        /**
         * Follows type-parameter bounds and underlying types; returns null when a constructor repeats.
         */
        @JvmStatic
        fun resolveUnderlyingType(type: pm.h_2, visited: HashSet<Any?>): pm.h_2? {
            val context = n5.b_2.I
            val constructor = nm.a_2.a_3.l0(context, type)
            // A constructor seen before means the bounds loop back, so null ends the recursion.
            if (!visited.add(constructor)) {
                return null
            }
            val typeParameter = nm.a_2.a_3.y(constructor)
            val result: pm.h_2
            if (typeParameter != null) {
                val upperBound = nm.a_2.a_3.v(typeParameter)
                // A null from the bound propagates, so one cycle anywhere makes the whole result
                // null.
                result = resolveUnderlyingType(upperBound, visited) ?: return null
                val boundIsSpecial = nm.a_2.a_3.M(nm.a_2.a_3.l0(context, upperBound)) ||
                    (upperBound is pm.i_2 && nm.a_2.a_3.S(upperBound))
                if (result is pm.i_2 && nm.a_2.a_3.S(result) && nm.a_2.a_3.R(type) && boundIsSpecial) {
                    return context.F0(upperBound)
                }
                if (nm.a_2.a_3.R(result) || !context.D0(type)) {
                    return result
                }
            } else {
                if (!nm.a_2.a_3.M(constructor)) {
                    return type
                }
                // A special constructor without an underlying type yields null.
                val underlying = nm.a_2.a_3.z(type) ?: return null
                result = resolveUnderlyingType(underlying, visited) ?: return null
                if (!nm.a_2.a_3.R(type)) {
                    return result
                }
                if (nm.a_2.a_3.R(result) || result is pm.i_2 && nm.a_2.a_3.S(result)) {
                    return type
                }
            }
            return context.F0(result)
        }

        @JvmStatic
        suspend fun runInNewScope(block: Function2<Any?, Any?, Any?>): Any? =
            suspendCoroutineUninterceptedOrReturn { continuation ->
                val coroutine = kotlinx.coroutines.internal.q<Any?>(continuation, continuation.context)
                q4.j_2.V(coroutine, coroutine, block)
            }

        @JvmStatic
        suspend fun delayFor(timeMillis: Long) {
            // Zero or negative delays return at once without suspending.
            if (timeMillis <= 0L) return
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val cancellable = zm.j_2<Unit>(1, kotlin.jvm.internal.e0_2.f0(continuation))
                cancellable.u()
                // Long.MAX_VALUE means waiting forever, so nothing is scheduled
                if (timeMillis < Long.MAX_VALUE) {
                    // The context's own element is used as the delay source when it is an h0_2;
                    // otherwise zm.g0_2.a schedules the resume.
                    val element = cancellable.y.d(ck.e_2.a_2.u)
                    val delay = element as? zm.h0_2
                    (delay ?: zm.g0_2.a).o(timeMillis, cancellable)
                }
                cancellable.s()
            }
        }

        @JvmStatic
        fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // The lower-cased forms of the upper-cased characters are compared too, since some
            // pairs only match after both mappings.
            val upper = Character.toUpperCase(c)
            val otherUpper = Character.toUpperCase(other)
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }

        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: vl.c_2): dl.e_2? {
            for (annotation in annotations) {
                // Returns the first annotation whose class name equals fqName; null when none
                // matches.
                if (dl.d_2.a(bn.i_2.S(bn.i_2.M(annotation))).b() == fqName) {
                    return dl.e_2(annotation)
                }
            }
            return null
        }

        @JvmStatic
        fun collectNames(scopes: Iterable<fm.i_2>): HashSet<vl.e_2>? {
            val names = HashSet<vl.e_2>()
            for (scope in scopes) {
                // If any scope cannot list its names, the whole result is null rather than
                // partial; no scopes give an empty set.
                val scopeNames: Set<vl.e_2> = scope.f() ?: return null
                zj.r_2.I1(scopeNames, names)
            }
            return names
        }

        @JvmStatic
        fun asCoroutineDispatcher(executor: Executor): zm.w0_2 {
            if (executor is zm.l0_2) {
                val dispatcherExecutor = executor
            }
            return zm.w0_2(executor)
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<dl.e_2> {
            // Presized to the array length; order of the annotations is kept.
            val list = ArrayList<dl.e_2>(annotations.size)
            for (annotation in annotations) {
                list.add(dl.e_2(annotation))
            }
            return list
        }

        @JvmStatic
        fun mm.b0_2.getDelegate(): mm.b0_2? = if (this is mm.m1) G() else null

        @JvmStatic
        fun readPropertySignature(
            proto: ql.m_2,
            nameResolver: sl.c_2,
            typeTable: sl.e_2,
            field: Boolean = false,
            syntheticMethod: Boolean = false,
            wrapperClassOfOverriddenImplementation: Boolean = true
        ): ol.r_2? {
            // No signature extension on the proto means there is nothing to read, so null.
            val propertySignature = q4.j_2.w(proto, tl.a_2.d) as tl.a_2.c_2? ?: return null

            // A field request takes precedence; syntheticMethod is not consulted then.
            if (field) {
                val fieldSignature = ul.h_2.b(proto, nameResolver, typeTable, wrapperClassOfOverriddenImplementation) ?: return null
                return ol.r_2.a_2.a(fieldSignature)
            }

            // Bit 2 marks a synthetic method; name and descriptor are concatenated, e.g. "foo" and
            // "()V" give "foo()V".
            if (syntheticMethod && (propertySignature.v and 2) == 2) {
                val method = propertySignature.x
                val name = nameResolver.getString(method.w)
                val desc = nameResolver.getString(method.x)
                return ol.r_2(name + desc)
            }

            return null
        }

        @JvmStatic
        fun mm.n1_2.approximateWithOrigin(origin: mm.b0_2): mm.n1_2 {
            return substituteOrigin(this, origin.getDelegate())
        }

        /**
         * A scope without an element under zm.d1.b_2.u counts as active.
         */
        @JvmStatic
        fun zm.c0.isActive(): Boolean = A().d(zm.d1.b_2.u)?.a() ?: true

        @JvmStatic
        fun isSpecialType(type: mm.b0_2): Boolean {
            val unwrapped = type.S0()
            return unwrapped is om.f || unwrapped is mm.v_2 && unwrapped.W0() is om.f
        }
    }
}
