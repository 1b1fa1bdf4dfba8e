package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/** Stand-in for the Baidu search SDK's city search result (the stand-in makes no city searches, so every list is null). */
public class PoiResult {

    public List<PoiInfo> getAllPoi() {
        return null;
    }

    public List<String> getAllAddr() {
        return null;
    }

    public List<String> getSuggestCityList() {
        return null;
    }
}
