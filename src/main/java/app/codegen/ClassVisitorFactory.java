/*
 * Acts as a builder step that, for each class id and source, asks the host loader for a method
 * visitor and passes along the argument list it was built with; end does nothing.
 */
package app.codegen;

import java.util.ArrayList;

import names.ClassIdentifier;

import sources.SourceElement;

public final class ClassVisitorFactory implements ClassBuilder.BuilderStep {
    public final AbstractVisitorLoader<Object, AbstractVisitorLoader.Cache<Object>> host;
    public final ArrayList<Object> arguments;

    public ClassVisitorFactory(
            AbstractVisitorLoader<Object, AbstractVisitorLoader.Cache<Object>> host,
            ArrayList<Object> argumentList
    ) {
        this.host = host;
        this.arguments = argumentList;
    }

    @Override
    public final void end() {

    }


    @Override
    public final ClassBuilder.MethodVisitor visit(final ClassIdentifier containerClass, final SourceElement nameResolver) {
        // The list is passed by reference on every call, so any changes the caller makes to it
        // show up in later loads.
        return host.loadVisitor(containerClass, nameResolver, arguments);
    }
}
