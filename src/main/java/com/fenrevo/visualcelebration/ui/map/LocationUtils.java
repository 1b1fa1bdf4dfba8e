/*
 * Facade that forwards init, start and stop to AMapUtils and holds the latest located point, which
 * the AMapUtils listener writes.
 */
package com.fenrevo.visualcelebration.ui.map;

import android.content.Context;

import com.fenrevo.visualcelebration.ui.map.entity.SelectPointEntity;

public class LocationUtils {
    private static final LocationUtils instance = new LocationUtils();
    /**
     * Null until the first fix with a city arrives, then replaced by each later one.
     */
    private SelectPointEntity selectPointEntity = null;

    public static LocationUtils getInstance() {
        return instance;
    }

    private LocationUtils() {
    }

    public void init(Context context) {
        AMapUtils.getInstance().init(context);
    }

    public void startLocation() {
        AMapUtils.getInstance().startLocation();
    }

    public void stopLocation() {
        AMapUtils.getInstance().stopLocation();
    }

    public SelectPointEntity getSelectPointEntity() {
        return selectPointEntity;
    }

    public void setSelectPointEntity(SelectPointEntity entity) {
        this.selectPointEntity = entity;
    }

    /**
     * True once a fix has been stored, unless a caller has set it back to null.
     */
    public boolean isLocationSuccess() {
        return selectPointEntity != null;
    }
}
