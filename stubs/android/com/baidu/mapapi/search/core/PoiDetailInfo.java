package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu search SDK's PoiDetailInfo: one place found by uid. */
public class PoiDetailInfo {
    /**
     * Read only by toString in this stub; the SDK's PoiDetailInfo also returns it through getUid.
     */
    private final String uid;
    private final String name;
    private final String address;
    private final LatLng location;

    public PoiDetailInfo(String uid, String name, String address, LatLng location) {
        this.uid = uid;
        this.name = name;
        this.address = address;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "PoiDetailInfo{" + uid + ", " + name + ", " + address + ", " + location + "}";
    }
}
