package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import tabsipc.TabsServiceInterface;

/**
 * Callbacks for service connection events. Pass an instance of this class when calling
 * {@link CustomTabsClient#connect} to establish a connection.
 *
*/
public abstract class CustomTabsServiceConnection implements ServiceConnection {
    /**
     * Called when the service is connected.
     * @param name      The concrete component name of the service that has
     *                  been connected.
     * @param sessionConnection  The SessionConnection object to communicate with the service.
     */
    public abstract void onSessionConnected(ComponentName name, SessionConnection sessionConnection);

    /**
     * Filled in by CustomTabsClient.connect before binding; a null value makes onServiceConnected
     * throw IllegalStateException.
     */
    public Context applicationContext;

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder bindServiceBinder) {
        /* The application context must be set before the service connects. */
        if (applicationContext == null) throw new IllegalStateException
                ("Custom Tabs Service connected before an applicationcontext has been provided.");

        final int transactionCode = TabsServiceInterface.Stub.transactionCode;
        final TabsServiceInterface service;
        // A null binder still produces a SessionConnection, one whose service is null, so
        // subclasses must handle that.
        if (bindServiceBinder == null) {
            service = null;
        } else {
            /* Uses the local implementation when in the same process, otherwise a binder proxy. */
            final IInterface localInterface =
                    bindServiceBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // A local interface of another type is not cast; it goes through the proxy like a
            // remote binder.
            service = localInterface != null && localInterface instanceof TabsServiceInterface
                    ? (TabsServiceInterface) localInterface
                    : new TabsServiceInterface.Stub.Proxy(bindServiceBinder);
        }

        // Subclasses get the wrapped service rather than the raw binder; onServiceConnected is
        // final, so this step cannot be skipped.
        onSessionConnected(name, new SessionConnection(service, name));
    }

}
