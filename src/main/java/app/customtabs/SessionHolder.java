/*
 * Holds five untyped slots and reads them in three ways: as value providers to build a
 * CoreService, as instance providers to build an EventScheduler, and as a Custom Tabs service,
 * callback and pending intent to ask the service to prepare a URL. Each path casts the slots to
 * the types it needs, so the constructor used decides which paths can run. The second constructor
 * fills the slots for the URL path and leaves the pending intent null.
 */
package app.customtabs;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import backends.BackendLookup;

import core.CoreContext;
import core.CoreDispatcher;
import core.CoreService;
import core.CoreStore;

import factories.InstanceFactory;

import lazyvalues.Lazies;
import lazyvalues.LazyValue;
import lazyvalues.ValueProvider;

import providers.InstanceProvider;

import scheduler.EventScheduler;

import scheduling.WorkPlanner;

import storage.EventStorage;

import synchronization.SyncGuard;

import tabsipc.TabsCallbackInterface;
import tabsipc.TabsServiceInterface;

import java.util.concurrent.Executor;

public final class SessionHolder implements InstanceFactory, ValueProvider {
    /**
     * Slot order matters: provide and get both read the five slots in this order and pass them as
     * constructor arguments in that same order.
     */
    public final Object primary;
    public final Object service;
    public final Object callback;
    public final Object componentName;
    public final Object pendingIntent;

    public SessionHolder(final Object primary, final Object service, final Object callback, final Object componentName, final Object pendingIntent) {
        this.primary = primary;
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
        this.pendingIntent = pendingIntent;
    }

    /**
     * Session form: primary gets a fresh placeholder object, and no session id is kept.
     */
    public SessionHolder(TabsServiceInterface service, SessionCallback callback, ComponentName componentName) {
        primary = new Object();
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
        pendingIntent = null;
    }

    @Override
    public final Object provide() {
        // Context, store and dispatcher are fetched at once, while the service and component slots
        // are wrapped with Lazies.of, so the CoreService receives them as lazy values.
        Object context = ((ValueProvider) this.primary).provide();
        LazyValue serviceValue = Lazies.of((ValueProvider) this.service);
        Object store = ((ValueProvider) this.callback).provide();
        LazyValue componentValue = Lazies.of((ValueProvider) this.componentName);
        Object dispatcher = ((ValueProvider) this.pendingIntent).provide();
        return new CoreService(
                (CoreContext) context,
                serviceValue,
                (CoreStore) store,
                componentValue,
                (CoreDispatcher) dispatcher
        );
    }

    public final void prepareUrl(Uri uri) {
        Bundle args = new Bundle();
        PendingIntent sessionId = (PendingIntent) this.pendingIntent;
        // With no pending intent the bundle stays empty, and no session id extra is sent.
        if (sessionId != null) {
            args.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId);
        }

        // A RemoteException from the service is caught and dropped, so the caller gets no sign of
        // whether the request got through.
        try {
            ((TabsServiceInterface) service).prepareUrl((TabsCallbackInterface) callback, uri, args);
        } catch (RemoteException re) {

        }
    }

    @Override
    public final Object get() {
        // Each slot is asked for its instance once, in field order, and the five results become
        // the EventScheduler's arguments.
        Executor executor = (Executor) ((InstanceProvider) primary).get();
        BackendLookup backendLookup = (BackendLookup) ((InstanceProvider) service).get();
        WorkPlanner workPlanner = (WorkPlanner) ((InstanceProvider) callback).get();
        EventStorage eventStorage = (EventStorage) ((InstanceProvider) componentName).get();
        SyncGuard syncGuard = (SyncGuard) ((InstanceProvider) pendingIntent).get();
        return new EventScheduler(
                executor,
                backendLookup,
                workPlanner,
                eventStorage,
                syncGuard
        );
    }
}
