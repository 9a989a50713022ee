package app.schema;

/**
 * Provides access to a {@link Flag}.
 */
public interface StateHolder {
    /**
     * The returned Flag's isActive gives this holder's boolean state.
     */
    Flag getState();
}
