package app.reflect;

/**
 * A class or type parameter that a type can be built from.
 */
public interface Classifier extends kotlin.reflect.KClassifier {
}
