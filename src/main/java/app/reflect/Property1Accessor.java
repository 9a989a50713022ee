/*
 * Property read from a receiver of type T: get and the getter take that receiver, and getDelegate
 * returns the delegate for it.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface Property1Accessor<T, V> extends KProperty<V>, Function1<T, V> {
    V get(T arg);

    Object getDelegate(T arg);

    Property1Accessor.Property1Getter<T, V> getGetter();

    interface Property1Getter<T, V> extends KProperty.Getter<V>, Function1<T, V> {
    }
}
