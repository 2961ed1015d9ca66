// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Nearby search answered from the place list: places matching the keyword within the radius,
 * nearest first, paged by the option. No match answers RESULT_NOT_FOUND. Answers arrive on the
 * main thread.
 */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (destroyed || option == null || option.mLocation == null) return false;
        List<PoiInfo> all = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.find(option.mKeyword, null)) {
            int distance = (int) Math.round(DistanceUtil.getDistance(option.mLocation, place.location));
            if (option.mRadius > 0 && distance > option.mRadius) continue;
            PoiInfo info = new PoiInfo();
            info.name = place.name;
            info.uid = place.uid;
            info.address = place.address;
            info.city = place.city;
            info.area = place.district;
            info.location = place.location;
            info.distance = distance;
            all.add(info);
        }
        Collections.sort(all, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Integer.compare(a.distance, b.distance);
            }
        });
        final PoiResult result = new PoiResult();
        int capacity = Math.max(1, option.mPageCapacity);
        int from = option.mPageNum * capacity;
        if (from >= all.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<PoiInfo> page = new ArrayList<>(all.subList(from, Math.min(all.size(), from + capacity)));
            result.set(page, all.size(), option.mPageNum, (all.size() + capacity - 1) / capacity, page.size());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
