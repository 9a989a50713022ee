/*
 * Stand-in for Play services' location entry point (LocationServices), whose fused location
 * provider needs Google Play services, which doesn't run here; the rest of play-services-location
 * is the real library. The fused client answers getLastLocation with the device location the
 * setting "device.location" gives ("<latitude>,<longitude>": a Java system property, else the
 * environment variable DEVICE_LOCATION), and with no location (null) when none is set, as a device
 * that has no fix yet; its other calls fail as not connected.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client();
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client();
    }

    private static FusedLocationProviderClient client() {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                            // Only the no-argument form reads the setting; getLastLocation with a
                            // request falls through to a failed task, where Play services would
                            // honour the request.
                            if (args == null || args.length == 0) return Tasks.forResult(lastLocation());
                            break;
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return "FusedLocationProviderClient (stand-in)";
                    }
                    if (method.getReturnType() == Task.class) {
                        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
                    }
                    throw new UnsupportedOperationException(method.getName() + " is not available here");
                });
    }

    /** The location the setting gives, or null when it is unset. */
    private static Location lastLocation() {
        String value = System.getProperty("device.location", System.getenv("DEVICE_LOCATION"));
        if (value == null || value.isBlank()) return null;
        String[] parts = value.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        // The location is stamped with the current time and has no accuracy, bearing or altitude,
        // unlike a fix from Play services.
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
