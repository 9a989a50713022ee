/*
 * Supplies a member scope for a class whose only declared function is a synthesized clone
 * descriptor with no source. The storage manager and owning class go to the base scope, which
 * calls computeDeclaredFunctions for its function list. Inside it the descriptor is created first
 * and only becomes usable after initialize fills in its signature.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

class CloneClassDescriptor(
        storageManager: StorageManager,
        containingDeclaration: ClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingDeclaration) {

    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        val clone = SimpleFunctionDescriptorImpl.create(
                containingClass, AnnotationsImpl(emptyList()),
                CLONE_NAME,
                CallableMemberDescriptor.Kind.DECLARATION,
                SourceElement.NO_SOURCE
        )
        // Uses the class's own instance receiver, no extension receiver, empty parameter lists,
        // the built-in Any as return type, and open, protected access, the same shape as
        // java.lang.Object.clone.
        clone.initialize(
                null,
                containingClass.thisAsReceiverParameter,
                listOf(),
                listOf(),
                listOf(),
                DescriptorUtilsKt.getBuiltIns(containingClass).anyType,
                Modality.OPEN,
                DescriptorVisibilities.PROTECTED
        )
        return listOf(clone)
    }

    companion object {
        val CLONE_NAME: Name = Name.identifier("clone")
    }
}
