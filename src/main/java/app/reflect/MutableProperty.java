/*
 * Property with a setter, which is a callable returning Unit that links back to its property.
 */
package app.reflect;

import kotlin.Unit;

public interface MutableProperty<V> extends KProperty<V> {

    MutableSetter<V> getSetter();

    interface MutableSetter<V> extends KProperty.GetterHolder<V>, SuspendableCallable<Unit> {
    }
}
