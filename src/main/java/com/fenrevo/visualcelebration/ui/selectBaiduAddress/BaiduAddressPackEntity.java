/*
 * Pairs an address string with a Baidu map LatLng so that a selected place travels as one object.
 * Both values stay null until they are set.
 */
package com.fenrevo.visualcelebration.ui.selectBaiduAddress;

public class BaiduAddressPackEntity {
    private String address;
    private com.baidu.mapapi.model.LatLng latLng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public com.baidu.mapapi.model.LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(com.baidu.mapapi.model.LatLng latLng) {
        this.latLng = latLng;
    }
}
