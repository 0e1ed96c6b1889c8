/*
 * Coordinate value fixed at construction. The constructor takes latitude and longitude, and the
 * class exposes getters only.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * A location fix: latitude and longitude in degrees, altitude in metres.
 */
public class FTLatLng extends BaseModel {
    private static final long serialVersionUID = -587022837943279626L;
    private double latitude;
    private double longitude;
    private double altitude;

    /**
     * Latitude comes before longitude. Both are doubles, so swapping the two arguments compiles
     * but moves the point elsewhere.
     */
    public FTLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }
}
