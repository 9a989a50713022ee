/*
 * Property read with no receiver; both the property and its getter also act as Function0.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface Property0<V> extends KProperty<V>, Function0<V>  {
    V get();

    Property0.Property0Getter<V> getGetter();

    interface Property0Getter<V> extends Getter<V>, Function0<V> {
        // Empty interface
    }
}
