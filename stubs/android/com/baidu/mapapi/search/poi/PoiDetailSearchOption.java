package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's PoiDetailSearchOption: comma-separated place uids. */
public class PoiDetailSearchOption {
    String uids;

    public PoiDetailSearchOption poiUids(String uids) {
        this.uids = uids;
        return this;
    }
}
