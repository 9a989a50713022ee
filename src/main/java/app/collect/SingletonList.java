/*
 * Read-only ValueList that holds one value tied to one index. Size is always one, lookups match
 * only that index, set throws, and iteration yields the value exactly once.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;


import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Holds exactly one value at a fixed index; read-only.
 */
public final class SingletonList<T> extends ValueList<T> {
    public final T value;
    public final int index;

    public SingletonList(int index, Object value) {
        // Unchecked cast, so a wrong type shows up only when a caller uses the value as T.
        this.value = (T) value;
        this.index = index;
    }

    // Size is always one (single non-empty slot)
    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final void set(int index, T itemValue) {
        throw new IllegalStateException();
    }

    @Override
    public final T get(int index) {
        // Any other index yields null. For example, with index 3, get(3) returns the value and
        // get(0) returns null.
        if (index == this.index) return this.value;

        return null;
    }

    @Override
    public final Iterator<T> iterator() {
        final class SingleIterator implements Iterator<T>, KMappedMarker {
            /**
             * Turns false on the first next(), so hasNext() turns false after one element.
             */
            public boolean first = true;

            @Override
            public final boolean hasNext() {
                return first;
            }

            @Override
            public final T next() {
                if (!first) {
                    throw new NoSuchElementException();
                }
                first = false;
                return SingletonList.this.value;
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new SingleIterator();
    }
}
