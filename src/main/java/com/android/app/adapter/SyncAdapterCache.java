package com.android.app.adapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache the publish-house list adapters share with their item views: an item keeps a response
 * under its key, with the position chosen (e.g. the graph duration) and the time it was requested,
 * so a recycled view shows it again without a new request. Synchronized, as responses come back
 * on their own callbacks.
 */
public class SyncAdapterCache {

    private final Map<String, WrapBg> map = new HashMap<>();

    public synchronized WrapBg get(String key) {
        return map.get(key);
    }

    public synchronized void put(String key, int position, long time, Object data) {
        map.put(key, new WrapBg(position, time, data));
    }

    public synchronized void clear() {
        map.clear();
    }

    public static class WrapBg {
        private final int position;
        private final long time;
        private final Object data;

        public WrapBg(int position, long time, Object data) {
            this.position = position;
            this.time = time;
            this.data = data;
        }

        public int getPosition() {
            return position;
        }

        public long getTime() {
            return time;
        }

        public Object getData() {
            return data;
        }
    }
}
