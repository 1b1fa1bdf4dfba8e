package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;

import java.util.List;

/** Stand-in for the Baidu search SDK's PoiDetailSearchResult: the places found, or null when none. */
public class PoiDetailSearchResult {
    private final List<PoiDetailInfo> infos;

    PoiDetailSearchResult(List<PoiDetailInfo> infos) {
        this.infos = infos;
    }

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return infos;
    }

    @Override
    public String toString() {
        return "PoiDetailSearchResult" + infos;
    }
}
