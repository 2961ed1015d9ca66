/*
 * Builds a Volley cache entry that keeps the raw body and headers. ttl is Long.MAX_VALUE, so the
 * entry never hard-expires. serverDate is local time.
 */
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
        // softTtl gets now plus cacheTtlMs, e.g. now + 10000 for the 10 s default.
        entry.softTtl = now + cacheTtlMs ;
        entry.ttl = Long.MAX_VALUE;
        entry.etag = "CheckData ";
        entry.serverDate = now;
        entry.responseHeaders = response.headers;
        return entry;
    }
}
