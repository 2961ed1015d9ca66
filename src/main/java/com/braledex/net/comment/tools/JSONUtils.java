package com.braledex.net.comment.tools;

import org.json.JSONObject;

public class JSONUtils {

    //防止getString 方法报错
    public static String getStringOrDefault(JSONObject json, String name, String defaultValue) {
        // Catching Throwable also covers a null json, so every failure returns defaultValue.
        try {
            return json.getString(name);
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }

    //防止getJSONObject 方法报错
    public static JSONObject getJSONObjectOrDefault(JSONObject json, String name, JSONObject defaultValue) {
        // As above, a null json falls back to defaultValue.
        try {
            return json.getJSONObject(name);
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }
}
