package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK's PoiChildrenInfo: a sub-place (the stand-in's places have none). */
public class PoiChildrenInfo {

    public String getUid() {
        return null;
    }
}
