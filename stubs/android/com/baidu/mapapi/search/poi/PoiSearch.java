package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.Places;
import com.baidu.mapapi.search.SearchBase;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiSearch (the real one asks Baidu's cloud): looks the uids up
 * in places.tsv and answers later on the main thread, in the order asked, unknown uids left out; a
 * city search finds the places of that city whose name or address holds the keyword.
 */
public class PoiSearch extends SearchBase<OnGetPoiSearchResultListener, Object> {

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        setListener(listener);
    }

    public void searchPoiDetail(PoiDetailSearchOption option) {
        List<PoiDetailInfo> found = new ArrayList<>();
        if (option.uids != null) {
            for (String uid : option.uids.split(",")) {
                Places.Place p = Places.byUid(uid.trim());
                if (p != null) {
                    found.add(new PoiDetailInfo(p.uid, p.name, p.address, new LatLng(p.latitude, p.longitude)));
                }
            }
        }
        answerLater(new PoiDetailSearchResult(found.isEmpty() ? null : found));
    }

    public void searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (Places.sameCity(p.city, option.city) && Places.holds(p, option.keyword)) {
                found.add(new PoiInfo(p.address, new LatLng(p.latitude, p.longitude)));
            }
        }
        answerLater(new PoiResult(found.isEmpty() ? null : found));
    }

    @Override
    protected void answer(OnGetPoiSearchResultListener listener, Object result) {
        if (result instanceof PoiResult) {
            listener.onGetPoiResult((PoiResult) result);
        } else {
            listener.onGetPoiDetailResult((PoiDetailSearchResult) result);
        }
    }
}
