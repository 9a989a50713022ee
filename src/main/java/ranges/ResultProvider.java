/*
 * Supplies a result holder for a Model type.
 */
package ranges;

import result.ResultHolder;
import model.Model;

public interface ResultProvider<T extends Model> {
    ResultHolder<T> getResults();
}
