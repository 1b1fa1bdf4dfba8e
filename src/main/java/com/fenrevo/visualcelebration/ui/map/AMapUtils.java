/*
 * Keeps one process-wide Baidu LocationClient that asks for a fix every 10 seconds and passes each
 * fix that has a city to LocationUtils as a SelectPointEntity. init must run first, because
 * startLocation and stopLocation skip the client while it is null. ob_lock serializes init, start
 * and stop. isRun stops repeated startLocation calls from starting the client twice until
 * stopLocation clears it.
 */
package com.fenrevo.visualcelebration.ui.map;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.renvaren.base.utils.log.YLog;
import com.fenrevo.visualcelebration.ui.map.entity.SelectPointEntity;

public class AMapUtils {
    private static final AMapUtils instance = new AMapUtils();
    private LocationClient locationClient;
    /**
     * True from startLocation until stopLocation, so a second start request is ignored.
     */
    private boolean isRun;
    private Object ob_lock = new Object();

    private AMapUtils() {
    }

    public static AMapUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        synchronized (ob_lock) {
            try {
                // The application context keeps the client from holding on to whichever Activity
                // called init.
                locationClient = new LocationClient(context.getApplicationContext());
                LocationClientOption option = new LocationClientOption();
                MyLocationListener myLocationListener = new MyLocationListener();
                locationClient.registerLocationListener(myLocationListener);
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                option.setCoorType("gcj02");
                // Periodic request interval in milliseconds, so one fix is requested every 10 s.
                option.setScanSpan(10000);
                option.setIsNeedAddress(true);
                option.setIsNeedLocationDescribe(true);
                option.setNeedDeviceDirect(false);
                option.setLocationNotify(true);
                option.setIgnoreKillProcess(true);
                option.setIsNeedLocationDescribe(true);
                option.setIsNeedLocationPoiList(true);
                option.SetIgnoreCacheException(false);
                option.setOpenGps(true);
                option.setIsNeedAltitude(false);
                option.setOpenAutoNotifyMode();
                option.setOpenAutoNotifyMode(3000, 1, 2);
                locationClient.setLocOption(option);
                // A fresh client starts stopped, so the flag is reset to let startLocation run.
                isRun = false;
            } catch (Exception e) {
                // Any setup failure drops the client, so later start and stop calls do nothing
                // except reset the flag.
                locationClient = null;
                YLog.e(e);
            }
        }
    }

    public void startLocation() {
        synchronized (ob_lock) {
            if (locationClient != null && !isRun) {
                isRun = true;
                locationClient.start();
            }
        }
    }

    public void stopLocation() {
        synchronized (ob_lock) {
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
            // Cleared even when the client was null or never started, so the next startLocation is
            // never blocked.
            isRun = false;
        }
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                String city = location.getCity();
                // Fixes without a city are ignored, and LocationUtils keeps its previous entity;
                // each accepted fix replaces it with a new one.
                if (!TextUtils.isEmpty(city)) {
                    SelectPointEntity entity = new SelectPointEntity();
                    entity.setCity(city);
                    entity.setLatitude(location.getLatitude());
                    entity.setLongitude(location.getLongitude());
                    entity.setAddress(location.getAddrStr());
                    LocationUtils.getInstance().setSelectPointEntity(entity);
                    YLog.e("定位成功：" + entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
