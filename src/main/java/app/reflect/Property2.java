/*
 * Mutable receiver property: set writes a value on a given receiver, and its setter is a
 * two-argument function returning Unit.
 */
package app.reflect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface Property2<T, V> extends Property1Accessor<T, V>, MutableProperty<V> {
    Property2Setter<T, V> getSetter();

    void set(T receiver, V value);

    interface Property2Setter<T, V> extends MutableProperty.MutableSetter<V>, Function2<T, V, Unit> {
    }
}
