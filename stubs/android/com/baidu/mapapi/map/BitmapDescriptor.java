package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BitmapDescriptor: a marker icon (the stand-in map draws markers as dots, so it holds nothing). */
public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
