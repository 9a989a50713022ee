/*
 * Generic callback that receives its result as an untyped Object.
 */
package app.scroll;

public interface ResultCallback<T> {
    void onResult(Object result);
}
