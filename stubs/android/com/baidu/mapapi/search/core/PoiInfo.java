package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu search SDK's PoiInfo: a place in a city search result (the stand-in makes no city searches, so none is ever filled). */
public class PoiInfo {

    public String getAddress() {
        return null;
    }

    public LatLng getLocation() {
        return null;
    }
}
