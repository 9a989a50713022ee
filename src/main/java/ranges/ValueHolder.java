/*
 * Exposes a single value of a Model type.
 */
package ranges;

import model.Model;

public interface ValueHolder<O extends Model> {
    O getValue();
}
