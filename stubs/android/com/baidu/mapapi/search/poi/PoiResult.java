package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/** Stand-in for the Baidu search SDK's city search result (the stand-in makes no city searches). */
public class PoiResult {
    private List<PoiInfo> pois;
    private List<String> addresses;
    private List<String> suggestCities;

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public List<String> getAllAddr() {
        return addresses;
    }

    public List<String> getSuggestCityList() {
        return suggestCities;
    }
}
