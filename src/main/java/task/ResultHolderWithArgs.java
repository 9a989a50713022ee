/*
 * ValueHolder that stores the given ModelImpl, cast to O, and returns it from getValue.
 */
package task;

import impl.ModelImpl;

import ranges.ValueHolder;

import core.Model;

public final class ResultHolderWithArgs<O extends Model> implements ValueHolder {
    public final O result;

    public ResultHolderWithArgs(ModelImpl model, String[] args) {
        this.result = (O) model;
    }

    @Override
    public final O getValue() {
        return result;
    }
}
