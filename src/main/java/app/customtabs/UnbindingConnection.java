/*
 * Connection that, once the session connects, asks the service to warm up and then unbinds itself
 * from the stored context, so the binding lasts only for that call. A failed warmup still unbinds,
 * and disconnects are ignored.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class UnbindingConnection extends CustomTabsServiceConnection {
    public final Context context;

    public UnbindingConnection(final Context context) {
        this.context = context;
    }

    @Override
    public final void onSessionConnected(final ComponentName componentName, final SessionConnection sessionConnection) {
        try {
            sessionConnection.service.warmup();
        } catch (final RemoteException remoteException) {
            // ignored
        }

        context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {

    }
}
