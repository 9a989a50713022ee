/*
 * Describes a class as something to walk: callers read its header, location and id, walk its
 * annotations through a BuilderStep and walk its members through a member visitor. A step hands
 * out a method visitor for each class id and source it is given. A method visitor can open nested
 * method visitors and field visitors, and each of the three visitor types has an end call to close
 * it.
 */
package app.codegen;

import constants.Constant;

import headers.ClassHeader;

import names.ClassIdentifier;
import names.Identifier;

import sources.SourceElement;

public interface ClassBuilder {
    ClassHeader getClassHeader();

    void visitAnnotations(BuilderStep step);

    void visitMembers(MemberVisitor visitor);

    String getLocation();

    ClassIdentifier getClassId();

    public static interface BuilderStep {
        void end();

        MethodVisitor visit(ClassIdentifier classId, SourceElement source);
    }

    public interface MethodVisitor {
        void end();

        void visitEntry(Identifier name, ClassIdentifier owner, Identifier desc);

        MethodVisitor visitNested(ClassIdentifier owner, Identifier name);

        FieldVisitor visitField(Identifier name);

        void visitValue(Object value, Identifier name);

        void visitConstant(Identifier name, Constant constant);
    }

    public interface FieldVisitor {
        void end();

        MethodVisitor visitNested(ClassIdentifier owner);

        void visitValue(Object value);

        void visitConstant(Constant constant);

        void visitEntry(ClassIdentifier owner, Identifier name);
    }
}
