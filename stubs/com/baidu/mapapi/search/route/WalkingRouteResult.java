// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a walking route search. The callers' search.CommuteRouteSearch reads the lines by
 * reflection through the field name "a", so the field carries that name.
 */
public class WalkingRouteResult extends SearchResult {
    private List<WalkingRouteLine> a = new ArrayList<>();

    public List<WalkingRouteLine> getRouteLines() {
        return a;
    }

    void setRouteLines(List<WalkingRouteLine> lines) {
        this.a = lines;
    }
}
