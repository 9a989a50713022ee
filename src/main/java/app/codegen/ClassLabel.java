/*
 * Presents a class builder as a source file: describe wraps the builder's qualified class name in
 * quotes after the word Class, and prepare does nothing.
 */
package app.codegen;

import files.SourceFile;

public final class ClassLabel implements SourceFile {
    public final ClassBuilder builder;

    public ClassLabel(final ClassBuilder builder, int abiStability) {
        this.builder = builder;
    }

    @Override
    public final void prepare() {

    }

    @Override
    public final String describe() {
        return "Class \'" + builder.getClassId().getQualifiedName().asString() + "\'";
    }

    @Override
    public final String toString() {
        return ClassLabel.class.getSimpleName() + ": " + builder;
    }
}
