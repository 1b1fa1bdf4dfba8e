package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's MapPoi: a place tapped on the map. */
public class MapPoi {
    private final String uid;
    private final String name;
    private final LatLng position;

    MapPoi(String uid, String name, LatLng position) {
        this.uid = uid;
        this.name = name;
        this.position = position;
    }

    public String getUid() {
        return uid;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "MapPoi{" + uid + ", " + name + ", " + position + "}";
    }
}
