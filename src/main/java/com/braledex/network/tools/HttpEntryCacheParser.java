package com.braledex.network.tools;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

/**
 * HttpEntry
 */
public class HttpEntryCacheParser {

    public static Cache.Entry parseCacheEntry(NetworkResponse response, long cacheTtlMs) {
        long now = System.currentTimeMillis();
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        // f gets now plus cacheTtlMs, e.g. now + 10000 for the 10 s default.
        entry.f = now + cacheTtlMs ;
        entry.e = Long.MAX_VALUE;
        entry.etag = "CheckData ";
        entry.c = now;
        entry.responseHeaders = response.headers;
        return entry;
    }
}
