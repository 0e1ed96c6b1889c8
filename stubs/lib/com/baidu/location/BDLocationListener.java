/*
 * Stand-in for Baidu location (com.baidu.location), a device service that is not rebuilt: written from
 * this project's callers. A fix is the place that the system property braterio.location gives,
 * "lat,lng[,address,street,district,city,province,country]"; when it is unset every fix fails
 * (no place: 0,0 and no address).
 */
package com.baidu.location;

/** Receives fixes, on the main thread. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
