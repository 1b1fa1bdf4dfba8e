package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's older single-place detail result (the stand-in answers with PoiDetailSearchResult). */
public class PoiDetailResult {
}
