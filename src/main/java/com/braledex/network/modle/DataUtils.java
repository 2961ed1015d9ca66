/*
 * Helpers for Gson trees: one lazily built Gson shared by the class, readers that turn JSON null
 * into null, 0 or false, a parser for "first,second" coordinate text, and converters from a JSON
 * array to a typed list.
 */
package com.braledex.network.modle;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {
    private static Gson gson;

    public DataUtils() {
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }

        return gson;
    }

    /**
     * False for a null key or object, a missing key, and any value that is a primitive, an array
     * or JSON null; only a nested object passes.
     */
    public static boolean existUnEmptyOfKey(JsonObject data, String key) {
        if (key == null) {
            return false;
        } else {
            return data != null && data.has(key) && data.get(key).isJsonObject() && !data.get(key).isJsonNull();
        }
    }

    /**
     * data itself must not be null; only JSON null is mapped, and getAsString throws for a JSON
     * object.
     */
    public static String getString(JsonElement data) {
        if (data.isJsonNull()) {
            return null;
        } else {
            return data.getAsString();
        }
    }

    /**
     * JSON null reads as 0 here and as false in getBoolean, so a null field cannot be told apart
     * from a real 0 or false.
     */
    public static int getInt(JsonElement data) {
        if (data.isJsonNull()) {
            return 0;
        } else {
            return data.getAsInt();
        }
    }

    public static boolean getBoolean(JsonElement data) {
        if (data.isJsonNull()) {
            return false;
        } else {
            return data.getAsBoolean();
        }
    }

    /**
     * Splits at the first comma: "31.2,121.5" gives first 31.2 and second 121.5; null or
     * comma-free text gives 0.0 and 0.0, and a non-numeric part throws NumberFormatException.
     */
    public static LatLngData getLatLng(String latLng) {
        if (latLng != null && latLng.contains(",")) {
            double second = Double.valueOf(latLng.substring(latLng.indexOf(",") + 1));
            double first = Double.valueOf(latLng.substring(0, latLng.indexOf(",")));
            return new LatLngData(first, second);
        }
        return new LatLngData(0.0D, 0.0D);
    }

    public static <T> List<T> jsonToList(String data, Class<T> type) {
        return jsonToList(getGson().fromJson(data, JsonArray.class), type);
    }

    public static <T> List<T> jsonToList(JsonArray array, Class<T> type) {
        List<T> list = new ArrayList<>();

        // Each element is read on its own into type, keeping the array's order; an empty array
        // gives an empty list.
        for (JsonElement e : array) {
            list.add(getGson().fromJson(e, type));
        }

        return list;
    }
}
