package annotations

import annotation.AnnotationInfo
import collections.CollectionUtils
import collections.SectionViewModel
import components.ResolverComponents
import constants.ConstValue
import delegates.getValue
import descriptors.SourceInfo
import load.ExternalAnnotationInfo
import names.QualifiedName
import names.SimpleName
import resolve.ResolverContext
import structure.AnnotationModel
import types.SimpleType

open class LazyAnnotationDescriptor(
    c: ResolverContext,
    annotationEntryOrSingleArgument: AnnotationModel?,
    override val fqName: QualifiedName
) : AnnotationInfo, ExternalAnnotationInfo {
    /**
     * Falls back to SourceInfo.NONE with no annotation element; the cast throws unless components
     * is ResolverComponents.
     */
    final override val source: SourceInfo = annotationEntryOrSingleArgument?.let {
        (c.components as ResolverComponents).sourceFactory.source(it)
    } ?: SourceInfo.NONE
    /**
     * The built-in class lookup runs on the first read of type, not at construction.
     */
    private val typeStorage = c.storageManager.createLazyValue {
        c.module
            .builtIns
            .getBuiltInClassByFqName(fqName)
            .defaultType
    }
    final override val type: SimpleType by typeStorage

    /**
     * Empty by default; subclasses override this with their own lazily built maps.
     */
    override val allValueArguments: Map<SimpleName, ConstValue<*>>
        get() = SectionViewModel.EMPTY

    val firstArgument = annotationEntryOrSingleArgument?.arguments()?.let { CollectionUtils.firstOrNull(it) }

    init {
        annotationEntryOrSingleArgument?.isExternal()
    }

    final override val isExternal: Boolean = false
}
