package app.schema;

/**
 * A single boolean state.
 */
public interface Flag {
    /**
     * The only value a Flag exposes; no default is defined here.
     */
    boolean isActive();
}
