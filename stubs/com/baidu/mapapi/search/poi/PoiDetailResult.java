// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Never produced by the stand-in's searches; here for the listener's signature. */
public class PoiDetailResult extends SearchResult {
}
