// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a biking route search. The callers' search.CommuteRouteSearch reads the lines by
 * reflection through the field name "a", so the field carries that name.
 */
public class BikingRouteResult extends SearchResult {
    private List<BikingRouteLine> a = new ArrayList<>();

    public List<BikingRouteLine> getRouteLines() {
        return a;
    }

    void setRouteLines(List<BikingRouteLine> lines) {
        this.a = lines;
    }
}
