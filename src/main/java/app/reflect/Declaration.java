/*
 * Describes a declared element with an owner of type T, the declarations it overrides, its
 * signature and its modifiers, and declares hashCode again.
 */
package app.reflect;

import java.util.Collection;

public interface Declaration<T> extends Marker, AnnotatedElement, Classifier {
    @Override
    int hashCode();

    boolean isAbstract();

    boolean isOpenDeclaration();

    boolean isFinalDeclaration();

    String getDeclaredName();

    Collection<Declaration<?>> getOverridden();

    String getSignature();

    T getOwner();

    boolean matchesOwner(Object owner);
}
