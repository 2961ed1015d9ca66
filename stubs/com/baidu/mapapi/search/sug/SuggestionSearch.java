// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword suggestions answered from the place list: places whose name, address or tag holds the
 * keyword, those of the option's city first (only those when citylimit is set). No match
 * answers RESULT_NOT_FOUND with no list. Answers arrive on the main thread.
 */
public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.mKeyword == null || option.mKeyword.trim().isEmpty()) return false;
        String keyword = option.mKeyword.trim();
        List<PlaceList.Place> matches = new ArrayList<>(PlaceList.find(keyword, option.mCity));
        if (!Boolean.TRUE.equals(option.mCityLimit)) {
            for (PlaceList.Place place : PlaceList.find(keyword, null)) {
                if (!matches.contains(place)) matches.add(place);
            }
        }
        final SuggestionResult result = new SuggestionResult();
        if (matches.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
            for (PlaceList.Place place : matches) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.city = place.city;
                info.district = place.district;
                info.address = place.address;
                info.pt = place.location;
                info.uid = place.uid;
                list.add(info);
            }
            result.setSuggestions(list);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
