package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as n_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl as p0_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope as e_2
import kotlin.reflect.jvm.internal.impl.storage.StorageManager as l_2
import kotlin.reflect.jvm.internal.impl.descriptors.Modality as a0
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities as p_2
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as s0_2
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as u_2
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

class CloneClassDescriptor(
        storageManager: l_2,
        containingDeclaration: n_2
) : e_2(storageManager, containingDeclaration) {

    /**
     * Always returns a one-element list holding the declaration named by CLONE_NAME.
     */
    override fun computeDeclaredFunctions(): List<u_2> {
        val clone = p0_2.create(
                containingClass, AnnotationsImpl(emptyList()),
                CLONE_NAME,
                CallableMemberDescriptor.Kind.DECLARATION,
                s0_2.NO_SOURCE
        )
        clone.initialize(
                null,
                containingClass.thisAsReceiverParameter,
                listOf(),
                listOf(),
                listOf(),
                DescriptorUtilsKt.getBuiltIns(containingClass).anyType,
                a0.OPEN,
                p_2.PROTECTED
        )
        return listOf(clone)
    }

    companion object {
        /**
         * Built once and shared, so every call of h names its member identically.
         */
        val CLONE_NAME: Name = Name.identifier("clone")
    }
}
