package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.Places;
import com.baidu.mapapi.search.SearchBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's SuggestionSearch (the real one asks Baidu's cloud): matches the
 * keyword against the names and addresses in places.tsv, places in the option's city first (only
 * those with citylimit), at most 10, and answers later on the main thread as the SDK does.
 */
public class SuggestionSearch extends SearchBase<OnGetSuggestionResultListener, SuggestionResult> {
    private static final int MAX = 10;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        setListener(listener);
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> inCity = new ArrayList<>();
        List<SuggestionResult.SuggestionInfo> elsewhere = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (Places.holds(p, option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo(p.uid, p.name, p.city, p.district);
                if (Places.sameCity(p.city, option.city)) {
                    inCity.add(info);
                } else if (!option.cityLimit) {
                    elsewhere.add(info);
                }
            }
        }
        inCity.addAll(elsewhere);
        List<SuggestionResult.SuggestionInfo> found = inCity.isEmpty() ? null
                : new ArrayList<>(inCity.subList(0, Math.min(MAX, inCity.size())));
        answerLater(new SuggestionResult(found));
    }

    @Override
    protected void answer(OnGetSuggestionResultListener listener, SuggestionResult result) {
        listener.onGetSuggestionResult(result);
    }
}
