/*
 * Reflective type: its argument projections, its classifier and whether it is marked nullable.
 */
package app.reflect;

import java.util.List;
import kotlin.reflect.KTypeProjection;

public interface KType extends AnnotatedElement {
    List<KTypeProjection> getArguments();

    Classifier getClassifier();

    boolean isMarkedNullable();
}
