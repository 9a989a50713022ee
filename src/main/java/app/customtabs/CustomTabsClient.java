package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import tabsipc.TabsServiceInterface;

/**
 * Holds a Custom Tabs service binder and binds to the Custom Tabs service.
 */
public class CustomTabsClient {
    public final TabsServiceInterface service;

    public final ComponentName componentName;

    public CustomTabsClient(final TabsServiceInterface service, final ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /**
     * Establishes a connection with a Custom Tabs provider running in another process.
     */
    public static boolean connect(final Context context, final String packageName,
                            final CustomTabsServiceConnection connection) {
        // Set before binding, because onServiceConnected throws while it is still null.
        connection.applicationContext = context.getApplicationContext();
        final Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // A null or empty package leaves the intent implicit, so any app offering the Custom Tabs
        // service can answer.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }

        // BIND_WAIVE_PRIORITY keeps the bound service's process from taking on this app's
        // priority; false means binding did not start.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }
}
