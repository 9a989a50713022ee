/*
 * Base annotation descriptor with a fixed FqName that resolves its type lazily from the module
 * built-ins and records a source element for the Java annotation when one is given. Subclasses
 * override getAllValueArguments and read firstArgument to build their argument map. Type, source
 * and external-annotation accessors are final.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as AnnotationInfo
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents as ResolverComponents
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as ConstValue
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as SourceInfo
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor as ExternalAnnotationInfo
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as ResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as AnnotationModel
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class LazyAnnotationDescriptor(
    c: ResolverContext,
    annotationEntryOrSingleArgument: AnnotationModel?,
    private val fqName: QualifiedName
) : AnnotationInfo, ExternalAnnotationInfo {
    override fun getFqName(): QualifiedName = fqName

    /**
     * Without an annotation model the source is NO_SOURCE. The cast requires the context's
     * components to be ResolverComponents, or it throws ClassCastException.
     */
    private val source: SourceInfo = annotationEntryOrSingleArgument?.let {
        (c.components as ResolverComponents).sourceElementFactory.source(it)
    } ?: SourceInfo.NO_SOURCE
    final override fun getSource(): SourceInfo = source
    /**
     * The built-in class lookup waits until the first getType call, and the storage manager caches
     * the result.
     */
    private val typeStorage = c.storageManager.createLazyValue {
        c.module
            .builtIns
            .getBuiltInClassByFqName(fqName)
            .defaultType
    }
    final override fun getType(): SimpleType = typeStorage()

    override fun getAllValueArguments(): Map<SimpleName, ConstValue<*>> =
        emptyMap()

    /**
     * Holds only the first argument. It is null when there is no annotation model or the model has
     * no arguments.
     */
    val firstArgument = annotationEntryOrSingleArgument?.arguments?.firstOrNull()

    init {
        annotationEntryOrSingleArgument?.isIdeExternalAnnotation
    }

    /**
     * Always reports false, whatever the underlying model says.
     */
    final override fun isIdeExternalAnnotation(): Boolean = false
}
