package app.collect;

/**
 * An AbstractValueMap whose values are held in valueList.
 */
public abstract class ValueMap<K, V> extends AbstractValueMap<K, V> {
    public ValueList<V> valueList;

    @Override
    public ValueList<V> values() {
        return valueList;
    }
}
