/*
 * Keeps one neighborhood detail in a process-wide singleton and runs nearby point-of-interest
 * searches around its coordinates through the Baidu map search SDK. A caller stores the detail
 * with setNeighborDetail first; searchNearbyPoi then reads its latitude and longitude, starts an
 * asynchronous search and passes the result to the callback's onSuccess. The detail stays until
 * clearNeighborDetail or a later set replaces it.
 */
package com.android.app.presenter;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.alsavia.littlebusiness.model.common.NeighborDetail;

/**
 * 临时类，包括但不限于
 * 1、缓存楼盘的详情
 * 2、楼盘的周边搜索
 */
public class AreaPresenter {

    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AreaPresenter instance = new AreaPresenter();

    public static AreaPresenter getInstance() {
        return instance;
    }

    /**
     * Null until set, and null again after clearNeighborDetail; while it is null, searchNearbyPoi
     * returns null without searching.
     */
    private NeighborDetail neighborDetail;

    public NeighborDetail getNeighborDetail() {
        return neighborDetail;
    }

    public void clearNeighborDetail() {
        this.neighborDetail = null;
    }

    public void setNeighborDetail(NeighborDetail neighborDetail) {
        this.neighborDetail = neighborDetail;
    }

    /**
     * 获取楼盘的周边
     * @param key 不同维度去搜索周边，如：交通，超市，学校，餐馆，银行
     */
    public PoiSearch searchNearbyPoi(String key, final NetResponseCallback<PoiResult> resultCallback) {
        // Returns null and delivers nothing if no detail is stored, if no callback is given, or if
        // building or starting the search throws (the exception is printed).
        if (neighborDetail != null && resultCallback != null) {
            try {
                // Searches a radius of 1000 around the stored point for the keyword and asks for
                // page index 0 with up to 50 results.
                PoiNearbySearchOption nearbyPoisOption = new PoiNearbySearchOption()
                        .keyword(key)
                        .location(new LatLng(neighborDetail.getLat(), neighborDetail.getLon()))
                        .radius(1000)
                        .pageCapacity(50)
                        .pageNum(0);

                PoiSearch poiSearch = PoiSearch.newInstance();
                poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                    @Override
                    public void onGetPoiResult(PoiResult poiResult) {
                        // Only this result type is forwarded; the detail and indoor callbacks
                        // below ignore theirs, and this listener never calls onError.
                        if (resultCallback != null) {
                            resultCallback.onSuccess(poiResult);
                        }
                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                    }

                    @Override
                    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                    }

                    @Override
                    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                    }
                });

                // The search runs asynchronously; this class keeps no reference to the returned
                // PoiSearch, so the caller owns it and its listener.
                poiSearch.searchNearby(nearbyPoisOption);
                return poiSearch;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private AreaPresenter() {
    }
}
