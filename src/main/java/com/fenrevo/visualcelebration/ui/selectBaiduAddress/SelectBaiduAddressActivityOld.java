/*
 * Lets the user pick an address with Baidu search. Each edit of the key field requests keyword
 * suggestions for the current city, and the filtered suggestions fill that field's dropdown
 * through MyAdapter. Picking a suggestion calls query2, which looks the place up by uid, or by
 * keyword when it has no uid. The results are mapped to address-and-coordinate entries in the
 * recycler list. A location client started in initListener keeps the city field set from fresh
 * fixes, and initListener must run before any text change because it creates the search objects
 * that query and query2 use.
 */
package com.fenrevo.visualcelebration.ui.selectBaiduAddress;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiChildrenInfo;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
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
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.listener.TextWatcherPack;
import com.renvaren.base.view.yRecyclerView.YRecyclerView;
import com.fenrevo.visualcelebration.R;
import com.fenrevo.visualcelebration.ui.selectBaiduAddress.holder.SelectBaiduAddressHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout named in YContentView must contain the toolbar, edit_key and yRecyclerView ids that
 * initView looks up.
 */
@YContentView(R.layout.activity_select_baidu_address_list)
@Deprecated
public class SelectBaiduAddressActivityOld extends BaseActivity<SelectBaiduAddressPresenter> implements SelectBaiduAddressView, View.OnClickListener {

    /**
     * This field is both the search input and the suggestion dropdown; each suggestion result
     * replaces its adapter, and picking an item clears it.
     */
    protected AutoCompleteTextView editKey;
    /**
     * Created in initListener and destroyed in onDestroy, so query must not run before
     * initListener.
     */
    private SuggestionSearch mSuggestionSearch;
    /**
     * Keyword searches report to onGetPoiResult and uid lookups report to onGetPoiDetailResult of
     * the listener set in initListener.
     */
    private PoiSearch mPoiSearch;
    protected YRecyclerView yRecyclerView;
    /**
     * Started at the end of initLocationOption, and stopped in onDestroy only if it is still
     * running.
     */
    private LocationClient locationClient;
    /**
     * 当前所在的城市
     */
    private String city = "重庆市";
    /**
     * 所在城市的经度和纬度
     */
    private LatLng latLng = new LatLng(29.599902, 106.506695);

    @Override
    protected SelectBaiduAddressPresenter createPresenter() {
        return new SelectBaiduAddressPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editKey = (AutoCompleteTextView) findViewById(R.id.edit_key);
        yRecyclerView = (YRecyclerView) findViewById(R.id.yRecyclerView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Registers the row holder with the recycler adapter before any POI callback can hand it
        // data.
        yRecyclerView.getAdapter().bindHolder(new SelectBaiduAddressHolder());

        //至少输入1个字开始搜索
        editKey.setThreshold(1);

        editKey.addTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(final Editable editable) {
                // Runs on every edit, including the programmatic setText after a pick, so each
                // change costs one suggestion request using the city field as it is at that
                // moment.
                query();
            }
        });

        editKey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, final int i, long l) {
                try {
                    Log.e("MSDY", "onItemClick");

                    // getItemAtPosition returns MyAdapter.getItem, which is a SuggestionInfo; any
                    // failure in this block is caught and only printed.
                    SuggestionResult.SuggestionInfo itemAtPosition = (SuggestionResult.SuggestionInfo) adapterView.getItemAtPosition(i);
                    // The setText below fires afterTextChanged and so calls query again; when that
                    // request returns, the suggestion listener attaches a fresh adapter.
                    editKey.setAdapter(null);
                    editKey.setText(itemAtPosition.getKey());
                    // The lookup answers asynchronously through the POI listener defined below.
                    query2(itemAtPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The map SDK is initialised and set to BD09LL before the search objects below are
        // created; the location client is configured separately and asks for gcj02.
        SDKInitializer.initialize(getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        initLocationOption();

        mSuggestionSearch = SuggestionSearch.newInstance();
        // 创建建议查询监听类的实例
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // A null result or a null suggestion list leaves the current dropdown adapter in
                // place.
                if (res != null && res.getAllSuggestions() != null) {
                    List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();

                    for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                        // Entries missing a key, district or city are dropped, so MyAdapter's rows
                        // only ever receive non-null texts for all three views.
                        if (info.getKey() != null && info.getDistrict() != null && info.getCity() != null) {
                            list.add(info);
                        }
                    }
                    // A new adapter replaces the previous one on every result instead of its list
                    // being updated.
                    MyAdapter myAdapter = new MyAdapter(list);
                    editKey.setAdapter(myAdapter);
                    myAdapter.notifyDataSetChanged();
                }
            }
        };
        // 设置建议查询监听
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);

        // Only the list callback and the newer detail callback fill the recycler list; the older
        // detail callback and the indoor callback only log.
        OnGetPoiSearchResultListener onGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(final PoiResult poiResult) {
                Log.e("MSDY", "1" + poiResult.getAllPoi());
                Log.e("MSDY", "2" + poiResult.getAllAddr());
                Log.e("MSDY", "3" + poiResult.getSuggestCityList());
                // The recycler adapter is changed only inside this UI-thread runnable; the log
                // lines above run on whichever thread delivered the result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<PoiInfo> allPoi = poiResult.getAllPoi();
                        // An empty or null POI list leaves the previous entries on screen.
                        if (!EmptyUtils.isEmpty(allPoi)) {
                            List<BaiduAddressPackEntity> list = new ArrayList<>();
                            for (PoiInfo poiInfo : allPoi) {
                                BaiduAddressPackEntity entity = new BaiduAddressPackEntity();
                                entity.setAddress(poiInfo.getAddress());
                                entity.setLatLng(poiInfo.getLocation());
                                list.add(entity);
                            }
                            // Index 0 is the same data slot that query2 clears when the field is
                            // empty.
                            yRecyclerView.getAdapter().setData(0, list);
                        }
                    }
                });
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult res) {
                Log.e("MSDY", res.toString());
            }

            @Override
            public void onGetPoiDetailResult(final PoiDetailSearchResult poiDetailSearchResult) {
                Log.e("MSDY", poiDetailSearchResult.toString());
                // As in the list handler, the entries are built and applied on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<PoiDetailInfo> poiDetailInfoList = poiDetailSearchResult.getPoiDetailInfoList();
                        if (!EmptyUtils.isEmpty(poiDetailInfoList)) {
                            List<BaiduAddressPackEntity> list = new ArrayList<>();
                            for (PoiDetailInfo poiDetailInfo : poiDetailInfoList) {
                                // Details with a blank address are skipped, so three details with
                                // one blank address give two entries.
                                if (TextUtils.isEmpty(poiDetailInfo.getAddress())) continue;
                                BaiduAddressPackEntity entity = new BaiduAddressPackEntity();
                                entity.setAddress(poiDetailInfo.getAddress());
                                entity.setLatLng(poiDetailInfo.getLocation());
                                list.add(entity);
                            }
                            yRecyclerView.getAdapter().setData(0, list);
                        }
                    }
                });
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Log.e("MSDY", poiIndoorResult.toString());
            }
        };

        // Created last, once its listener above exists.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);

    }

    /**
     * 搜索关键字
     */
    private void query() {
        // 发起建议查询
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .keyword(editKey.getText().toString())
                .city(city));
    }

    /**
     * Builds a comma-joined uid list from the suggestion and at most 9 of its child POIs, so up to
     * 10 uids go into one detail request. For example, uid A with children B and C gives "A,B,C,",
     * which is trimmed to "A,B,C".
     */
    private void query2(SuggestionResult.SuggestionInfo info) {
        // The field was just set to the chosen key, so an empty key clears the list instead of
        // searching.
        if (!TextUtils.isEmpty(editKey.getText().toString())) {
            //按uid发起详情查询，最多附带9个子节点
            StringBuilder uids = new StringBuilder();
            if (!TextUtils.isEmpty(info.getUid())) {
                uids.append(info.getUid()).append(",");
            }
            List<PoiChildrenInfo> poiChildrenInfoList = info.getPoiChildrenInfoList();
            if (!EmptyUtils.isEmpty(poiChildrenInfoList)) {
                for (int i = 0; i < poiChildrenInfoList.size(); i++) {
                    // Indices 0 to 8 are used, and then the loop stops.
                    if(i>=9)break;
                    PoiChildrenInfo poiChildrenInfo = poiChildrenInfoList.get(i);
                    uids.append(poiChildrenInfo.getUid()).append(",");
                }
            }

            // A suggestion without any uid is searched by its keyword in its own city instead.
            if (uids.length() == 0) {
                // Results of this keyword search arrive in onGetPoiResult, which keeps every
                // address without filtering.
                mPoiSearch.searchInCity(new PoiCitySearchOption()
                        .city(info.getCity())
                        .keyword(info.getKey()));
                return;
            }
            // This line is reached only with at least one uid, so a trailing comma is always there
            // to remove.
            uids.deleteCharAt(uids.length() - 1);
            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption()
                    .poiUids(uids.toString()));
        } else {
            // Empties the slot-0 data in place and refreshes, so the list shows nothing.
            yRecyclerView.getAdapter().getData(0).clear();
            yRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Configures and starts a location client whose fixes go to MyLocationListener. Requests
     * repeat at the 1000 ms scan span, and address info is enabled so that getCity can return a
     * name.
     */
    private void initLocationOption() {
        locationClient = new LocationClient(getApplicationContext());
        //声明LocationClientOption类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        locationClient.registerLocationListener(myLocationListener);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        locationOption.setCoorType("gcj02");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        locationOption.setScanSpan(1000);

        //可选，设置是否需要地址信息
        locationOption.setIsNeedAddress(true);

        //可选，设置是否需要位置描述信息
        locationOption.setIsNeedLocationDescribe(true);

        //可选，设置是否需要设备方向结果
        locationOption.setNeedDeviceDirect(false);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        locationOption.setLocationNotify(true);

        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        locationOption.setIgnoreKillProcess(true);

        //可选，设置是否需要位置描述信息
        locationOption.setIsNeedLocationDescribe(true);

        //可选，设置是否需要POI结果，可以在BDLocation中获取poi详细信息
        locationOption.setIsNeedLocationPoiList(true);

        //可选，设置是否收集Crash信息，默认收集，即参数为false
        locationOption.SetIgnoreCacheException(false);

        //可选，设置是否开启Gps定位，默认开启
        locationOption.setOpenGps(true);

        //可选，设置定位时返回的高度信息
        locationOption.setIsNeedAltitude(false);

        locationOption.setOpenAutoNotifyMode();
        // A second call to the same auto-notify setting enabled just above, this time with
        // explicit arguments.
        locationOption.setOpenAutoNotifyMode(3000, 1, 1);

        //设置locationOption
        locationClient.setLocOption(locationOption);
        //开启定位
        locationClient.start();
    }

    /**
     * 百度定位监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Updates city and latLng only when a fix carries a non-empty city, so fixes without a
         * city keep the last good or default values; the next query() then searches in the new
         * city.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            try {
                String cityStr = bdLocation.getCity();
                if (!TextUtils.isEmpty(cityStr)) {
                    latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    city = cityStr;
                    Log.e("MSDY", "定位成功：" + city + "," + latLng);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * AutoCompleteTextView.setAdapter accepts only list adapters that are also Filterable, which
     * is why this adapter implements Filterable.
     */
    private class MyAdapter extends BaseAdapter implements Filterable {
        private List<SuggestionResult.SuggestionInfo> list;
        NameFilter nameFilter;

        public MyAdapter(List<SuggestionResult.SuggestionInfo> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, although the suggestion listener always passes a
            // non-null list.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A row is inflated only when no recycled view is offered; a reused view has its three
            // texts overwritten below.
            if (view == null) {
                view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_select_baidu_layout, viewGroup, false);
            }
            SuggestionResult.SuggestionInfo info = list.get(i);
            TextView sug_key = (TextView) view.findViewById(R.id.sug_key);
            TextView sug_city = (TextView) view.findViewById(R.id.sug_city);
            TextView sug_dis = (TextView) view.findViewById(R.id.sug_dis);
            sug_key.setText(info.getKey());
            sug_city.setText(info.getCity());
            sug_dis.setText(info.getDistrict());
            return view;
        }

        @Override
        public Filter getFilter() {
            // Created on first request and reused for every later filter pass on this adapter.
            if (nameFilter == null) {
                nameFilter = new NameFilter();
            }
            return nameFilter;
        }

        class NameFilter extends Filter {
            private List<SuggestionResult.SuggestionInfo> mFilteredArrayList = new ArrayList<>();

            @Override
            protected FilterResults performFiltering(CharSequence sequence) {
                // The same list object is cleared and refilled on each pass, so results.values
                // from one pass changes when the next pass runs.
                mFilteredArrayList.clear();
                for (SuggestionResult.SuggestionInfo info : list) {
                    // Keeps suggestions whose key contains the typed text anywhere, so typing "ab"
                    // keeps the key "xaby" but not "ba".
                    if (info.getKey().contains(sequence)) {
                        mFilteredArrayList.add(info);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = mFilteredArrayList;
                results.count = mFilteredArrayList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence sequence, FilterResults filterResults) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both search objects and stops location; the null checks cover an activity that
        // is destroyed before initListener created them.
        super.onDestroy();
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }
}
