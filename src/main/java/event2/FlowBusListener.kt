/*
 * Overriding onFirstEvent or onSecondEvent replaces its whole chain, so its three hooks then run
 * only if the override calls them.
 */
package event2

/**
 * Receives the events of event2.GeneralFlowBus. An event the listener does not handle is ignored.
 * Each event runs every name its handler goes by in the listeners (all empty by default).
 */
interface FlowBusListener {
    /** The menu button was tapped (MenuEvent). */
    fun onFirstEvent() { openDrawer(); onIdle(); onPostsCleared() }

    /** A post was published (PublishEvent.PUBLISHED). */
    fun onSecondEvent() { onReloadRequested(); markPendingRefresh(); onPause2() }

    /**
     * Each chain calls its hooks in the order written, e.g. openDrawer, then onIdle, then
     * onPostsCleared.
     */
    fun openDrawer() {}
    fun onIdle() {}
    fun onPostsCleared() {}
    fun onReloadRequested() {}
    fun markPendingRefresh() {}
    fun onPause2() {}
}

/** The same listener under the name CompanyInfoActivity uses. */
typealias FlowListener = FlowBusListener
