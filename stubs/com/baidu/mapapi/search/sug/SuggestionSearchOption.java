// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionSearchOption {
    public String mKeyword;
    public String mCity;
    public Boolean mCityLimit = false;
    public LatLng mLocation;

    public SuggestionSearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.mCity = city;
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        this.mCityLimit = cityLimit;
        return this;
    }

    public SuggestionSearchOption location(LatLng location) {
        this.mLocation = location;
        return this;
    }
}
