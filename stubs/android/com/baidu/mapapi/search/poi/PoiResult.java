package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/** Stand-in for the Baidu search SDK's city search result: the places found (null if none); the stand-in gives no address or city lists. */
public class PoiResult {
    private final List<PoiInfo> allPoi;

    public PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public List<String> getAllAddr() {
        return null;
    }

    public List<String> getSuggestCityList() {
        return null;
    }
}
