package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocation: one position fix. */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return 30f;
    }

    /** The stand-in device has no compass. */
    public float getDirection() {
        return 0f;
    }
}
