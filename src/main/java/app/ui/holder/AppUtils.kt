/*
 * Grab-bag of helpers: logging gated by level under one tag, a DFS neighbor function over
 * overridden members, page-state emission into flows, readers for types stored inline or by table
 * id in Kotlin metadata protobufs, unwrapping of type enhancements and inline classes on
 * reflection type models, and small coroutine, string and collection utilities. The instance
 * methods keep no state, so the three companion instances behave alike. Most companion helpers
 * stand alone. Two pairs work together: substituteOrigin is driven by getDelegate and
 * approximateWithOrigin, and createJobContext guarantees the Job that cancelScope requires.
 */
package app.ui.holder

import android.util.Log
import app.pages.PageState
import app.scroll.ResultCallback
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.JavaDescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationLoaderKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.utils.DFS
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.util.AbstractCollection
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

open class AppUtils : ResultCallback<String>, DFS.Neighbors<CallableMemberDescriptor> {

    /**
     * Logs at VERBOSE (2), so it writes only when Log.isLoggable enables that level for the tag.
     */
    fun verbose(message: String) {
        if (canLog(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    /**
     * WARN is 5, so canLog short-circuits to true and the warning is always written, with a stack
     * trace when the exception is non-null.
     */
    fun warn(message: String, exception: Exception?) {
        if (canLog(5)) {
            Log.w("FirebaseCrashlytics", message, exception)
        }
    }

    override fun onResult(result: Any?) {
    }

    /**
     * Neighbor function for DFS: from a member it steps to what that member's original declaration
     * overrides, so a traversal climbs the override chain. A member that overrides nothing ends
     * its branch.
     */
    override fun getNeighbors(o: CallableMemberDescriptor): Iterable<CallableMemberDescriptor> {
        return o.original.overriddenDescriptors
    }

    /**
     * INFO (4) and above always pass. DEBUG (3) and VERBOSE (2) pass only if Log.isLoggable
     * enables them for the tag, which by default it does not.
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
        /**
         * Three distinct instances of a class with no fields; they differ only by identity.
         */
        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val SHARED = AppUtils()

        @JvmField
        val DEFAULT = AppUtils()

        @JvmField
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        val RESUME_TOKEN: Any = kotlinx.coroutines.internal.Symbol("RESUME_TOKEN")

        /**
         * Accepts both Java whitespace and Unicode space separators. For example, the no-break
         * space U+00A0 fails isWhitespace but passes isSpaceChar, while a tab passes only
         * isWhitespace.
         */
        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * Wraps the code and message, either of which may be null, in PageState.Failed and emits
         * it, suspending until the collector has taken it.
         */
        @JvmStatic
        suspend fun emitError(collector: FlowCollector<Any?>, code: Int?, message: String?) {
            collector.emit(PageState.Failed<Any?>(code, message))
        }

        /**
         * Counterpart of emitError: emits the data wrapped as PageState.Loaded.
         */
        @JvmStatic
        suspend fun emitSuccess(collector: FlowCollector<Any?>, data: Any?) {
            collector.emit(PageState.Loaded<Any?>(data))
        }

        /**
         * Metadata may store a type inline or as an index into the type table. The inline form is
         * checked first, and a type with neither form has no outer type, giving null.
         */
        @JvmStatic
        fun getOuterType(proto: ProtoBuf.Type, typeTable: TypeTable): ProtoBuf.Type? {
            return when {
                proto.hasOuterType() -> proto.outerType
                proto.hasOuterTypeId() -> typeTable.get(proto.outerTypeId)
                else -> null
            }
        }

        /**
         * Uses the same inline-or-table lookup; null means the function has no receiver type.
         */
        @JvmStatic
        fun getReceiverType(proto: ProtoBuf.Function, typeTable: TypeTable): ProtoBuf.Type? {
            return when {
                proto.hasReceiverType() -> proto.receiverType
                proto.hasReceiverTypeId() -> typeTable.get(proto.receiverTypeId)
                else -> null
            }
        }

        /**
         * Unlike the receiver, a return type is required, so metadata with neither form throws
         * IllegalStateException.
         */
        @JvmStatic
        fun getReturnTypeOfFunction(proto: ProtoBuf.Function, typeTable: TypeTable): ProtoBuf.Type {
            return when {
                proto.hasReturnType() -> proto.returnType
                proto.hasReturnTypeId() -> typeTable.get(proto.returnTypeId)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Function".toString())
            }
        }

        /**
         * Applies the same required-type rule to property metadata.
         */
        @JvmStatic
        fun getReturnTypeOfProperty(proto: ProtoBuf.Property, typeTable: TypeTable): ProtoBuf.Type {
            return when {
                proto.hasReturnType() -> proto.returnType
                proto.hasReturnTypeId() -> typeTable.get(proto.returnTypeId)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Property".toString())
            }
        }

        @JvmStatic
        fun getInternalClassName(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
            val fqName = DescriptorUtilsKt.getFqNameSafe(classDescriptor).toUnsafe()
            val javaClassId: ClassId? = JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(fqName)

            val internalName = when (javaClassId) {
                null -> DescriptorBasedTypeSignatureMappingKt.computeInternalName(classDescriptor, TypeMappingConfigurationImpl.INSTANCE)
                else -> JvmClassName.byClassId(javaClassId).internalName
            }
            return "$internalName.$jvmDescriptor"
        }

        /**
         * Converts a Java-level visibility into the descriptor visibility form.
         */
        @JvmStatic
        fun getOrCreateOwner(visibility: Visibility): DescriptorVisibility {
            return JavaDescriptorVisibilities.toDescriptorVisibility(visibility)
        }

        /**
         * The type is required, like a return type: inline first, then the table id, otherwise an
         * exception.
         */
        @JvmStatic
        fun getValueParameterType(proto: ProtoBuf.ValueParameter, typeTable: TypeTable): ProtoBuf.Type {
            return when {
                proto.hasType() -> proto.type
                proto.hasTypeId() -> typeTable.get(proto.typeId)
                else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter".toString())
            }
        }

        /**
         * Keeps at most one enhancement wrapper. An existing wrapper is peeled off by recursing on
         * its origin, then the type is rewrapped. A null origin, or one equal to the type, returns
         * the bare type. Only simple and flexible types can be wrapped; any other kind throws.
         */
        @JvmStatic
        fun substituteOrigin(type: UnwrappedType, origin: KotlinType?): UnwrappedType {
            if (type is TypeWithEnhancement) {
                return substituteOrigin(type.origin, origin)
            }
            if (origin == null) return type

            if (origin == type) return type
            return when (type) {
                is SimpleType -> SimpleTypeWithEnhancement(type, origin)
                is FlexibleType -> FlexibleTypeWithEnhancement(type, origin)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Guarantees that the scope owns a Job, adding a fresh one when the context lacks it, so
         * cancelScope can later cancel the scope and its children.
         */
        @JvmStatic
        fun createJobContext(context: kotlin.coroutines.CoroutineContext): CoroutineScope {
            return CoroutineScope(
                if (context[Job] == null) context.plus(Job()) else context
            )
        }

        @JvmStatic
        fun createStandaloneJob(): CompletableJob = Job()

        /**
         * Appends one identifier segment, so kotlin plus String gives kotlin.String, and converts
         * the result to a safe FqName.
         */
        @JvmStatic
        fun childFqName(fqName: FqNameUnsafe, name: String): FqName {
            return fqName.child(Name.identifier(name)).toSafe()
        }

        @JvmStatic
        fun <T> addIfNotNull(element: T?, collection: AbstractCollection<T>) {
            if (element != null) {
                collection.add(element)
            }
        }

        /**
         * A transform, when given, decides the text, even for null. Otherwise CharSequences are
         * appended as they are, null appends "null" per Appendable's contract, a Char appends as
         * that character rather than its code, and anything else uses toString, so 42 appends
         * "42".
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(appendable: Appendable, element: Any?, transform: ((Any?) -> CharSequence?)?) {
            when {
                transform != null -> appendable.append(transform(element))
                element == null || element is CharSequence -> appendable.append(element as CharSequence?)
                element is Char -> appendable.append(element)
                else -> appendable.append(element.toString())
            }
        }

        /**
         * Throws IllegalStateException when the scope has no Job, which cannot happen for scopes
         * built by createJobContext. A null cause cancels with the default cancellation exception.
         */
        @JvmStatic
        fun cancelScope(scope: CoroutineScope, cause: CancellationException?) {
            val job = scope.coroutineContext[Job]
                ?: throw IllegalStateException(("Scope cannot be cancelled because it does not have a job: $scope").toString())
            job.cancel(cause)
        }

        /**
         * Accepts radixes from 2 to 36. Radix 1 throws with the message "radix 1 was not in valid
         * range 2..36".
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (!IntRange(2, 36).contains(radix)) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        /**
         * Returns the list itself trimmed, a single-element list, or the shared empty list.
         */
        @JvmStatic
        fun <T> optimizeReadOnlyList(list: ArrayList<T>): List<T> {
            // Sizes 0 and 1 give immutable lists detached from the argument. For 2 or more, the
            // same ArrayList is returned after trimming, so later writes through the caller's
            // reference show in the result.
            return when (list.size) {
                0 -> emptyList<T>()
                1 -> listOf(list.first())
                else -> {
                    list.trimToSize()
                    list
                }
            }
        }

        @JvmStatic
        fun composeAnnotations(first: Annotations, second: Annotations): Annotations {
            // An empty side is dropped rather than wrapped, so composing with an empty set returns
            // the other argument itself.
            return when {
                first.isEmpty() -> second
                second.isEmpty() -> first
                else -> CompositeAnnotations(first, second)
            }
        }

        /**
         * Follows type-parameter bounds and underlying types; returns null when a constructor repeats.
         */
        @JvmStatic
        fun resolveUnderlyingType(type: KotlinTypeMarker, visited: HashSet<Any?>): KotlinTypeMarker? {
            val context = SimpleClassicTypeSystemContext.INSTANCE
            val constructor = context.typeConstructor(type)
            // Each type constructor may be entered only once per walk. A cycle such as T : U, U :
            // T leads back to T and yields null.
            if (!visited.add(constructor)) {
                return null
            }
            val typeParameter = context.getTypeParameterClassifier(constructor)
            val result: KotlinTypeMarker
            // For a type parameter, the walk continues through its representative upper bound.
            if (typeParameter != null) {
                val upperBound = context.getRepresentativeUpperBound(typeParameter)
                result = resolveUnderlyingType(upperBound, visited) ?: return null
                val boundIsSpecial = context.isInlineClass(context.typeConstructor(upperBound)) ||
                    (upperBound is SimpleTypeMarker && context.isPrimitiveType(upperBound))
                // A nullable parameter whose bound is an inline class or primitive, and which
                // resolves to a primitive, returns the bound made nullable. For example, T? with T
                // : Id, where value class Id(val v: Int), gives Id? rather than Int?.
                if (result is SimpleTypeMarker && context.isPrimitiveType(result) && context.isNullableType(type) && boundIsSpecial) {
                    return context.makeNullable(upperBound)
                }
                // Otherwise the resolved bound is returned as it is when it is already nullable or
                // the parameter is not marked nullable. A parameter marked nullable falls through
                // to makeNullable below.
                if (context.isNullableType(result) || !context.isMarkedNullable(type)) {
                    return result
                }
            } else {
                // Ordinary classes end the walk and are returned unchanged.
                if (!context.isInlineClass(constructor)) {
                    return type
                }
                // For an inline class, the walk resolves its underlying type; a class with none
                // yields null.
                val underlying = context.getUnsubstitutedUnderlyingType(type) ?: return null
                result = resolveUnderlyingType(underlying, visited) ?: return null
                if (!context.isNullableType(type)) {
                    return result
                }
                // A nullable inline class over a nullable or primitive underlying type stays
                // itself, so Id? stays Id?.
                if (context.isNullableType(result) || result is SimpleTypeMarker && context.isPrimitiveType(result)) {
                    return type
                }
            }
            // The remaining cases reapply nullability to the resolved type. For example, Name? for
            // value class Name(val s: String) gives String?.
            return context.makeNullable(result)
        }

        /**
         * The cast is unchecked, so block must really be a suspending function with a
         * CoroutineScope receiver. coroutineScope returns its value only after every coroutine it
         * launched has finished.
         */
        @JvmStatic
        suspend fun runInNewScope(block: Function2<Any?, Any?, Any?>): Any? =
            @Suppress("UNCHECKED_CAST")
            coroutineScope(block as suspend CoroutineScope.() -> Any?)

        @JvmStatic
        suspend fun delayFor(timeMillis: Long) {
            // Zero or negative durations return at once without suspending.
            if (timeMillis <= 0L) return
            // Long.MAX_VALUE means waiting forever; the context's Delay, or the default one,
            // schedules the resume.
            delay(timeMillis)
        }

        /**
         * With ignoreCase, characters match if their uppercase forms match, as 'a' and 'A' do, or
         * if the lowercase forms of those uppercase forms match. The second check catches letters
         * whose uppercase forms differ but whose lowercase forms agree.
         */
        @JvmStatic
        fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upper = Character.toUpperCase(c)
            val otherUpper = Character.toUpperCase(other)
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }

        /**
         * Scans the array in order, comparing the fully qualified name of each annotation's class.
         * The first match is wrapped; no match gives null.
         */
        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: FqName): ReflectJavaAnnotation? {
            for (annotation in annotations) {
                if (ReflectClassUtilKt.getClassId(annotation.annotationClass.java).asSingleFqName() == fqName) {
                    return ReflectJavaAnnotation(annotation)
                }
            }
            return null
        }

        /**
         * Collects the union of classifier names across the scopes. If any scope reports null, the
         * whole result is null rather than a partial set. An empty iterable gives an empty set.
         */
        @JvmStatic
        fun collectNames(scopes: Iterable<MemberScope>): HashSet<Name>? {
            val names = HashSet<Name>()
            for (scope in scopes) {
                val scopeNames: Set<Name> = scope.classifierNames ?: return null
                names.addAll(scopeNames)
            }
            return names
        }

        @JvmStatic
        fun asCoroutineDispatcher(executor: Executor): CoroutineDispatcher {
            // An executor made from a dispatcher gives that dispatcher back.
            return executor.asCoroutineDispatcher()
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ReflectJavaAnnotation> {
            // Sized to the array up front; keeps the array's order, one wrapper per annotation.
            val list = ArrayList<ReflectJavaAnnotation>(annotations.size)
            for (annotation in annotations) {
                list.add(ReflectJavaAnnotation(annotation))
            }
            return list
        }

        /**
         * Yields the enhancement of an enhanced type, otherwise null.
         */
        @JvmStatic
        fun KotlinType.getDelegate(): KotlinType? = if (this is TypeWithEnhancement) enhancement else null

        @JvmStatic
        fun readPropertySignature(
            proto: ProtoBuf.Property,
            nameResolver: NameResolver,
            typeTable: TypeTable,
            field: Boolean = false,
            syntheticMethod: Boolean = false,
            wrapperClassOfOverriddenImplementation: Boolean = true
        ): MemberSignature? =
            // The signature comes from the property's JVM signature extension: the backing field
            // when field is set, else the synthetic method when syntheticMethod is set; none gives
            // null.
            AbstractBinaryClassAnnotationLoaderKt.getPropertySignature(
                proto, nameResolver, typeTable, field, syntheticMethod, wrapperClassOfOverriddenImplementation
            )

        /**
         * Gives this type the origin's enhancement. If the origin is not enhanced, the null
         * delegate makes substituteOrigin strip any wrapper and return the bare type.
         */
        @JvmStatic
        fun UnwrappedType.approximateWithOrigin(origin: KotlinType): UnwrappedType {
            return substituteOrigin(this, origin.getDelegate())
        }

        /**
         * A scope without a Job counts as active.
         */
        @JvmStatic
        fun CoroutineScope.isActive(): Boolean = coroutineContext[Job]?.isActive ?: true

        /**
         * Unwraps the type first. True for error types and for flexible types whose delegate is an
         * error type.
         */
        @JvmStatic
        fun isSpecialType(type: KotlinType): Boolean {
            val unwrapped = type.unwrap()
            return unwrapped is ErrorType || unwrapped is FlexibleType && unwrapped.delegate is ErrorType
        }
    }
}
