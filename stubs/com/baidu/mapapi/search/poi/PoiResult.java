// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private List<PoiInfo> pois;
    private int totalPoiNum;
    private int currentPageNum;
    private int totalPageNum;
    private int currentPageCapacity;

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getCurrentPageCapacity() {
        return currentPageCapacity;
    }

    void set(List<PoiInfo> pois, int total, int page, int pages, int capacity) {
        this.pois = pois;
        this.totalPoiNum = total;
        this.currentPageNum = page;
        this.totalPageNum = pages;
        this.currentPageCapacity = capacity;
    }
}
