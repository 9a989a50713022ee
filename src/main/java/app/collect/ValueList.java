package app.collect;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Index-addressed storage of values.
 */
public abstract class ValueList<T> implements Iterable<T>, KMappedMarker {
    /** Number of elements. */
    public abstract int size();
    /** Replace the element at the given position. */
    public abstract void set(int index, T value);
    /**
     * Subclasses decide what an unfilled index returns; SingletonList returns null.
     */
    public abstract T get(int index);

    @Override
    public abstract Iterator<T> iterator();
}
