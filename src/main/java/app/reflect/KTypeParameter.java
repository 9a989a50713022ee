/*
 * Classifier for a type parameter, giving its name and its upper bound types.
 */
package app.reflect;

import java.util.List;

public interface KTypeParameter extends Classifier {
    String getName();

    List<KType> getUpperBounds();
}
