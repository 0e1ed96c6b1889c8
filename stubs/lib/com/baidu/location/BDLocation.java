/*
 * Stand-in for Baidu location (com.baidu.location), a device service that is not rebuilt: written from
 * this project's callers. A fix is the place that the system property braterio.location gives,
 * "lat,lng[,address,street,district,city,province,country]"; when it is unset every fix fails
 * (type TypeCriteriaException, no place: 0,0 and no address).
 */
package com.baidu.location;

/** One location fix. */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String[] address;

    BDLocation(int locType, double latitude, double longitude, String[] address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return part(0);
    }

    public String getStreet() {
        return part(1);
    }

    public String getDistrict() {
        return part(2);
    }

    public String getCity() {
        return part(3);
    }

    public String getProvince() {
        return part(4);
    }

    public String getCountry() {
        return part(5);
    }

    private String part(int i) {
        return address != null && i < address.length ? address[i] : null;
    }
}
