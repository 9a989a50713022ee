/*
 * Reflective view of a callable: it can be invoked with positional arguments or with a map keyed
 * by parameter, and it reports its name, parameters, return type, type parameters, visibility and
 * modifiers.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public interface CallableMember<R> extends AnnotatedElement {
    R call(Object... args);

    R callBy(Map<Parameter, ? extends Object> args);

    String getName();

    List<Parameter> getParameters();

    KType getReturnType();

    List<KTypeParameter> getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
