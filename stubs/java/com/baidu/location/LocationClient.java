// Stand-in for the location SDK's LocationClient, written for this app: start() delivers the device's last known
// location (GPS first, then the other providers) once, on the main thread, if there is one and it may be read.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class LocationClient {
    private final Context context;
    private BDLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            List<String> providers = manager.getAllProviders();
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            for (int i = 0; last == null && i < providers.size(); i++) {
                last = manager.getLastKnownLocation(providers.get(i));
            }
        } catch (SecurityException e) {
            return;
        }
        if (last != null) {
            BDLocation location = new BDLocation(last.getLatitude(), last.getLongitude(), last.getAccuracy());
            new Handler(Looper.getMainLooper()).post(() -> {
                if (started && listener != null) {
                    listener.onReceiveLocation(location);
                }
            });
        }
    }

    public void stop() {
        started = false;
    }
}
