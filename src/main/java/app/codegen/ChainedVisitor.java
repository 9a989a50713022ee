/*
 * Wraps a method visitor so that every visit call passes straight through to it, and on end, once
 * the wrapped visitor has finished, hands the collected items to a sink as one list constant under
 * the target identifier. The constructor stores the same visitor in both delegate and visitor, so
 * forwarding and ending reach one object.
 */
package app.codegen;

import java.util.ArrayList;

import collections.CollectionUtils;

import constants.Constant;
import constants.ListConstant;

import names.ClassIdentifier;
import names.Identifier;

import values.ConstantItem;

public final class ChainedVisitor implements ClassBuilder.MethodVisitor {
    public final ClassBuilder.MethodVisitor delegate;
    public final ArgumentCollector.Sink step;
    public final Identifier target;
    /**
     * This class never adds to the list; end turns whatever the list holds at that moment into the
     * constant, so an empty list gives an empty list constant.
     */
    public final ArrayList<ConstantItem> items;
    public final ClassBuilder.MethodVisitor visitor;

    public ChainedVisitor(ArgumentVisitor visitor, ArgumentCollector.Sink step, Identifier target,
                          ArrayList items) {
        this.delegate = visitor;
        this.step = step;
        this.target = target;
        this.items = items;
        this.visitor = visitor;
    }

    @Override
    public final void end() {
        // The wrapped visitor ends before the sink receives the list.
        delegate.end();

        final ListConstant returnType = new ListConstant(CollectionUtils.toList(items));
        step.putArray(target, returnType);
    }


    @Override
    public final void visitEntry(Identifier name, ClassIdentifier owner,
                        Identifier desc) {
        visitor.visitEntry(name, owner, desc);
    }


    @Override
    public final ClassBuilder.MethodVisitor visitNested(ClassIdentifier owner, Identifier name) {
        return visitor.visitNested(owner, name);
    }


    @Override
    public final ClassBuilder.FieldVisitor visitField(Identifier name) {
        return visitor.visitField(name);
    }

    @Override
    public final void visitValue(Object value, Identifier name) {
        visitor.visitValue(value, name);
    }


    @Override
    public final void visitConstant(Identifier name, Constant type) {
        visitor.visitConstant(name, type);
    }
}
