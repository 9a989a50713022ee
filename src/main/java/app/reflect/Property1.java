/*
 * Mutable Property0 whose value is changed with set; its setter is a one-argument function
 * returning Unit.
 */
package app.reflect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Property1<V> extends Property0<V>, MutableProperty<V> {
    Property1Setter<V> getSetter();

    void set(V value);

    interface Property1Setter<V> extends MutableProperty.MutableSetter<V>, Function1<V, Unit> {
    }
}
