package app.reflect;

import reflection.ParameterKind;

/**
 * One parameter of a callable; it is the key type of callBy maps.
 */
public interface Parameter extends AnnotatedElement {
    ParameterKind getKind();

    boolean isOptional();

    int getIndex();

    String getName();

    int getPosition();

    boolean isVararg();
}
