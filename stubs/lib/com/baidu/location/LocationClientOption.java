/*
 * Stand-in for Baidu location (com.baidu.location), a device service that is not rebuilt: written from
 * this project's callers. A fix is the place that the system property braterio.location gives,
 * "lat,lng[,address,street,district,city,province,country]"; when it is unset every fix fails
 * (no place: 0,0 and no address).
 */
package com.baidu.location;

/** How a LocationClient locates: how often, and whether with the address. */
public class LocationClientOption {
    public enum LocationMode {
        Battery_Saving
    }

    int scanSpan;
    boolean needAddress;

    /** Milliseconds between fixes; below 1000, one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    // The settings below have no effect on a fix that comes from a setting.

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * The coordinate type is ignored here, so a fix keeps the latitude and longitude exactly as
     * the setting gives them, unlike Baidu's client, which converts fixes into the asked
     * coordinate system.
     */
    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
    }
}
