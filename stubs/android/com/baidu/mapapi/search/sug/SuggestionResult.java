package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PoiChildrenInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu search SDK's SuggestionResult: the suggestions, or null when nothing matched. */
public class SuggestionResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        private final String uid;
        private final String key;
        private final String city;
        private final String district;

        SuggestionInfo(String uid, String key, String city, String district) {
            this.uid = uid;
            this.key = key;
            this.city = city;
            this.district = district;
        }

        public String getUid() {
            return uid;
        }

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        /**
         * Always a new empty list in this stub, whereas the SDK fills it with the suggestion's
         * sub-places.
         */
        public List<PoiChildrenInfo> getPoiChildrenInfoList() {
            return new ArrayList<>();
        }

        @Override
        public String toString() {
            return "SuggestionInfo{" + uid + ", " + key + ", " + city + ", " + district + "}";
        }
    }
}
