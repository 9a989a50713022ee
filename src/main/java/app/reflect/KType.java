package app.reflect;

import java.util.List;

/**
 * A use of a type: classifier, type arguments and nullable marker.
 */
public interface KType extends AnnotatedElement {
    List<TypeProjection> getArguments();

    Classifier getClassifier();

    boolean isMarkedNullable();
}
