/*
 * Reflective parameter: its kind, index, position and name, and whether it is optional or vararg.
 */
package app.reflect;

import kotlin.reflect.KParameter;

public interface Parameter extends AnnotatedElement {
    KParameter.Kind getKind();

    boolean isOptional();

    int getIndex();

    String getName();

    int getPosition();

    boolean isVararg();
}
