package com.android.app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store of what a board or detail screen gathered about a house's surroundings;
 * screens clear it when they close so the next house starts empty.
 */
public class AroundUtil {
    private static final AroundUtil INSTANCE = new AroundUtil();

    private final Map<String, Object> values = new HashMap<>();

    public static AroundUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        values.clear();
    }
}
