/*
 * Callable property that exposes a getter; the getter is itself a suspendable callable that can
 * return its owning property.
 */
package app.reflect;

public interface KProperty<V> extends CallableMember<V> {
    Getter<V> getGetter();

    boolean isConst();

    boolean isLateinit();

    interface GetterHolder<V> {
        KProperty<V> getGetterOwner();
    }

    interface Getter<V> extends GetterHolder<V>, SuspendableCallable<V> {
        // Empty interface
    }
}
