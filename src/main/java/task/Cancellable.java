/*
 * Cancelable operation, with a shared NO_OP instance whose cancel does nothing.
 */
package task;

public interface Cancellable {
    void cancel();

    final class NoOpHolder {
        public static final Cancellable NO_OP = new Cancellable() {
            @Override
            public final void cancel() {
            }
        };
    }
}
