/*
 * Lets the user pick a place on a Baidu map. Each edit of editKey asks the suggestion service for
 * matches inside the current city. The uids of up to ten suggestions are joined into one POI
 * detail search, and its results fill section 0 of the recycler list as SelectPointEntity rows.
 * Tapping a POI on the map runs the same detail search for that single uid and places one marker
 * on it. A private LocationClient centers the map on the device and replaces the search city, then
 * stops itself after three fixes. The searches and the client are released in onDestroy.
 */
package com.fenrevo.visualcelebration.ui.map.baidu.selectPoint;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.elvatra.mvpframework.activity.base.BaseActivity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.renvaren.base.view.yRecyclerView.holder.NoDataDefaultHolder;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.map.baidu.selectPoint.holder.SelectPointHolder;
import com.fenrevo.visualcelebration.ui.map.entity.SelectPointEntity;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_map_baidu_select_point)
public class SelectPointActivity extends BaseActivity<SelectPointPresenter> implements SelectPointView, View.OnClickListener {

    protected ClearEditText editKey;
    protected YRecyclerView yRecyclerView;
    protected MapView mapView;

    private BaiduMap baiduMap;
    private SuggestionSearch mSuggestionSearch;
    private PoiSearch mPoiSearch;
    /**
     * City that limits suggestion searches; it starts at a fixed default and is overwritten by
     * each located city.
     */
    private String city = "重庆市";
    private LocationClient locationClient;
    /**
     * Last located position; it starts at fixed default coordinates and is replaced on every fix
     * that has a city.
     */
    private LatLng latLng = new LatLng(29.599902, 106.506695);
    /**
     * Countdown of fixes that have a city before the client is stopped; with 3, the third such fix
     * stops it.
     */
    private int i = 3;

    @Override
    protected SelectPointPresenter createPresenter() {
        return new SelectPointPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editKey = (ClearEditText) findViewById(R.id.edit_key);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
        mapView = (MapView) findViewById(R.id.mapView);
    }

    @Override
    protected void initListener() {
        yRecyclerView.getAdapter().bindHolder(new SelectPointHolder());
        yRecyclerView.getAdapter().setDefaultHolder(new NoDataDefaultHolder());
        // Every edit, including clearing the field, sends a new suggestion request; there is no
        // delay, so fast typing sends one request per change.
        editKey.addTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(Editable s) {
                query();
            }
        });
        // Creates and starts this screen's own location client; its fixes set the city that query
        // searches in.
        initLocationOption();
        // 建立检索实例
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or null suggestion list leaves the current rows untouched.
                if (null == suggestionResult || suggestionResult.getAllSuggestions() == null) {
                    return;
                }
                Log.e("MSDY", "onGetSuggestionResult:" + suggestionResult.getAllSuggestions());
                List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
                for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                    // Suggestions missing a key, district or city are dropped before their uids
                    // are collected; if none remain, query2 gets an empty list and the rows are
                    // cleared.
                    if (info.getKey() != null && info.getDistrict() != null && info.getCity() != null) {
                        list.add(info);
                    }
                }
                query2(list);
            }
        });
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(final PoiResult result) {
                Log.e("MSDY", "1" + result.getAllPoi());
                Log.e("MSDY", "2" + result.getAllAddr());
                Log.e("MSDY", "3" + result.getSuggestCityList());
                // The adapter is only updated through runOnUiThread, so the list changes on the
                // main thread whatever thread delivers the result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<PoiInfo> allPoi = result.getAllPoi();
                        // A null or empty POI list leaves the previous rows in place instead of
                        // clearing them.
                        if (!EmptyUtils.isEmpty(allPoi)) {
                            List<SelectPointEntity> list = new ArrayList<>();
                            for (PoiInfo info : allPoi) {
                                SelectPointEntity entity = new SelectPointEntity();
                                entity.setAddress(info.getAddress());
                                if (info.getLocation() != null) {
                                    entity.setLongitude(info.getLocation().longitude);
                                    entity.setLatitude(info.getLocation().latitude);
                                }
                                list.add(entity);
                            }
                            yRecyclerView.getAdapter().setData(0, list);
                        }
                    }
                });
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
                Log.e("MSDY", result.toString());
            }

            @Override
            public void onGetPoiDetailResult(final PoiDetailSearchResult poiDetailSearchResult) {
                Log.e("MSDY", poiDetailSearchResult.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<PoiDetailInfo> poiDetailInfoList = poiDetailSearchResult.getPoiDetailInfoList();
                        // A null or empty detail list keeps the old rows; a list whose entries all
                        // lack an address still replaces them with an empty list.
                        if (!EmptyUtils.isEmpty(poiDetailInfoList)) {
                            List<SelectPointEntity> list = new ArrayList<>();
                            for (PoiDetailInfo info : poiDetailInfoList) {
                                // Entries with no address are skipped; the rest are shown as
                                // name-address, e.g. name "Park" and address "1 Road" give "Park-1
                                // Road".
                                if (TextUtils.isEmpty(info.getAddress())) {
                                    continue;
                                }
                                SelectPointEntity entity = new SelectPointEntity();
                                entity.setAddress(info.getName() + "-" + info.getAddress());
                                if (info.getLocation() != null) {
                                    entity.setLongitude(info.getLocation().longitude);
                                    entity.setLatitude(info.getLocation().latitude);
                                }
                                list.add(entity);
                            }
                            yRecyclerView.getAdapter().setData(0, list);
                        }
                    }
                });
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
                Log.e("MSDY", result.toString());
            }
        });
        // Opens the map at zoom 18 with the my-location layer on; tilt and rotate gestures are
        // turned off, so the user cannot tilt or turn the map by touch.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(18.0f);
        baiduMap = mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        // NORMAL mode with direction enabled and the default icon; the location listener recenters
        // the map itself.
        MyLocationConfiguration configuration =
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfiguration(configuration);
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Taps on an empty part of the map are only logged and select nothing.
                Log.e("MSDY", "地址点击" + latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                Log.e("MSDY", "地址点击2" + mapPoi);
                // Loads details for the tapped POI into the list; clear then removes earlier
                // markers, so only this marker remains.
                queryUid(mapPoi.getUid());
                baiduMap.clear();
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka);
                MarkerOptions option = new MarkerOptions()
                        .position(mapPoi.getPosition())
                        .icon(bitmap);
                baiduMap.addOverlay(option);
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void query() {
        // citylimit(true) keeps suggestions inside city, which the location listener may already
        // have changed from its default.
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .keyword(editKey.getText().toString())
                .city(city)
                .citylimit(true)
        );
    }

    private void query2(List<SuggestionResult.SuggestionInfo> list) {
        String uids = "";
        if (!EmptyUtils.isEmpty(list)) {
            StringBuilder builder = new StringBuilder();
            // Only the first ten uids are joined; e.g. uids a and b build "a,b," and removing the
            // trailing comma gives "a,b".
            for (int i = 0; i < list.size() && i < 10; i++) {
                builder.append(list.get(i).getUid());
                builder.append(",");
            }
            // Runs only for a non-empty list, so the builder always ends with a comma to delete.
            builder.deleteCharAt(builder.length() - 1);
            uids = builder.toString();
        }
        // An empty list reaches queryUid as an empty string, which clears the rows.
        queryUid(uids);
    }

    private void queryUid(String uids) {
        // A non-empty uid string starts a detail search, answered in onGetPoiDetailResult; an
        // empty or null string clears section 0 of the list at once.
        if (!TextUtils.isEmpty(uids)) {
            mPoiSearch.searchPoiDetail((new PoiDetailSearchOption())
                    .poiUids(uids));
        } else {
            yRecyclerView.getAdapter().getData(0).clear();
            yRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                // Fixes without a city are ignored and do not count toward stopping the client.
                String city = location.getCity();
                if (!TextUtils.isEmpty(city)) {
                    // Storing the city here changes where the next suggestion search looks.
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    SelectPointActivity.this.city = city;
                    Log.e("MSDY", "定位成功：" + SelectPointActivity.this.city + "," + latLng);
                    MyLocationData locationData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(location.getDirection())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude())
                            .build();
                    baiduMap.setMyLocationData(locationData);
                    // Recenters on each accepted fix without changing the zoom.
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                    // After three fixes that have a city, the client is stopped and the map no
                    // longer follows the device.
                    i -= 1;
                    if (i <= 0 && locationClient != null && locationClient.isStarted()) {
                        locationClient.stop();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a client separate from the shared one in AMapUtils, using GCJ-02 coordinates and a
     * 2000 ms scan span, and starts it at once; only its listener updates this screen.
     */
    private void initLocationOption() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(2000);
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
        locationClient.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView has to receive the Activity's resume, pause and destroy calls, so each one is
        // forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放检索实例
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        // Stops the client if the three-fix countdown has not already stopped it.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        mapView.onDestroy();

    }

}
