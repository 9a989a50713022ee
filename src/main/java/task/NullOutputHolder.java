/*
 * ValueHolder whose getValue always returns null, whatever the type parameter.
 */
package task;

import core.Model;

import ranges.ValueHolder;

public final class NullOutputHolder<O extends Model> implements ValueHolder {
    @Override
    public final O getValue() {
        return null;
    }
}
