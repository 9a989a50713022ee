package app.reflect;

/**
 * A declaration or type that carries annotations.
 */
public interface AnnotatedElement extends kotlin.reflect.KAnnotatedElement {
}
