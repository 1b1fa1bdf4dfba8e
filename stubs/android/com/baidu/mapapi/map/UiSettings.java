package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's UiSettings: gesture switches (the stand-in map has no such gestures). */
public class UiSettings {

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
