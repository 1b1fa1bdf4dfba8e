/*
 * Holds a location picked on the map as a plain bean: an address, its city, and latitude and
 * longitude as doubles. The coordinates default to 0.0, so a point whose coordinates were never
 * set reads as 0,0.
 */
package com.fenrevo.visualcelebration.ui.map.entity;

/**
 * 选择的位置
 */
public class SelectPointEntity {
    private String address;
    private String city;
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
