/*
 * ValueHolder that casts a ModelImpl to O at construction and returns it from getValue.
 */
package task;

import impl.ModelImpl;

import ranges.ValueHolder;

import core.Model;

public final class ResultHolder<O extends Model> implements ValueHolder {
    public final O result;

    public ResultHolder(ModelImpl model) {
        this.result = (O) model;
    }

    @Override
    public final O getValue() {
        return result;
    }
}
