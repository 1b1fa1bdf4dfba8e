package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's indoor search result (the stand-in makes no indoor searches). */
public class PoiIndoorResult {
}
