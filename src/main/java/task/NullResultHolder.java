/*
 * ValueHolder that holds nothing: getValue returns null every time.
 */
package task;

import core.Model;

import ranges.ValueHolder;

public final class NullResultHolder<O extends Model> implements ValueHolder {
    @Override
    public final O getValue() {
        return null;
    }
}
