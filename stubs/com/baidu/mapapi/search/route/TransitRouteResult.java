// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a transit route search. The callers' search.CommuteRouteSearch reads the lines by
 * reflection through the field name "b", so the field carries that name.
 */
public class TransitRouteResult extends SearchResult {
    private List<TransitRouteLine> b = new ArrayList<>();

    public List<TransitRouteLine> getRouteLines() {
        return b;
    }

    void setRouteLines(List<TransitRouteLine> lines) {
        this.b = lines;
    }
}
