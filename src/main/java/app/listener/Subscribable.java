/*
 * Event source that also accepts a callback subscription.
 */
package app.listener;

import events.EventCallback;

public interface Subscribable extends EventSource {
    void subscribe(EventCallback callback);
}
