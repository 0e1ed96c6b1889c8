/*
 * Stand-in for Baidu location (com.baidu.location), a device service that is not rebuilt: written from
 * this project's callers. A fix is the place that the system property braterio.location gives,
 * "lat,lng[,address,street,district,city,province,country]"; when it is unset every fix fails
 * (no place: 0,0 and no address).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Gives fixes to its listeners while started: one per start, or one every scan span. */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored in this stub, unlike Baidu's LocationClient, which uses it to reach
     * the device's location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locate() {
        String setting = System.getProperty("braterio.location");
        String[] parts = setting == null ? new String[0] : setting.split(",");
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            String[] address = null;
            if (option.needAddress && parts.length > 2) {
                address = new String[parts.length - 2];
                for (int i = 2; i < parts.length; i++) {
                    address[i - 2] = parts[i].trim();
                }
            }
            return new BDLocation(BDLocation.TypeGpsLocation, latitude, longitude, address);
        } catch (RuntimeException e) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
        }
    }
}
