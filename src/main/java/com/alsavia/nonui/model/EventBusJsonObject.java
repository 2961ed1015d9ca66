/*
 * Wraps a Gson JsonObject as an event payload. addData writes typed properties, getActionBusObj
 * stores an action and optional data under two fixed keys, and getData and parseKKAction read
 * those keys back. parseAction reads a separate "eventbus_key" property, which getActionBusObj
 * never writes. A missing value comes back as null from getData but as the text "null" from the
 * parse methods.
 */
package com.alsavia.nonui.model;

import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class EventBusJsonObject {
    private static final String KEY_ACTION_EVENT_BUS = "KEY_ACTION_EVENT_BUS";
    private static final String KEY_DATA_EVENT_BUS = "KEY_DATA_EVENT_BUS";

    /**
     * Created once per instance; getJsonObject hands out this live object, so changes made through
     * it show up in toString.
     */
    private JsonObject jsonObject;

    public EventBusJsonObject() {
        jsonObject = new JsonObject();
    }

    public void addData(String name, Boolean value) {
        jsonObject.addProperty(name, value);
    }

    public void addData(String name, Number value) {
        jsonObject.addProperty(name, value);
    }

    public void addData(String name, Integer value) {
        jsonObject.addProperty(name, value);
    }

    public void addData(String name, String value) {
        jsonObject.addProperty(name, value);
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }

    public static EventBusJsonObject getActionBusObj(String action, @Nullable String data) {
        EventBusJsonObject eventBusJsonObject = new EventBusJsonObject();
        eventBusJsonObject.addData(KEY_ACTION_EVENT_BUS, action);
        // Gson stores a null value as JsonNull, so the data key exists even when no data is given.
        eventBusJsonObject.addData(KEY_DATA_EVENT_BUS, data);
        return eventBusJsonObject;
    }

    public static String getData(EventBusJsonObject event) {
        if (event == null) {
            return null;
        }

        String result = null;
        // Both checks are needed: get returns null for an absent key, and getAsString on the
        // JsonNull written for null data would throw.
        if (event.getJsonObject() != null && event.getJsonObject().get(KEY_DATA_EVENT_BUS) != null
                && !event.getJsonObject().get(KEY_DATA_EVENT_BUS).isJsonNull()) {
            result = event.getJsonObject().get(KEY_DATA_EVENT_BUS).getAsString();
        }
        return result;
    }

    /***
     * 解析出的action 为null 表示这个action 为空
     */
    @Deprecated
    public static String parseAction(EventBusJsonObject event) {
        if (event == null) {
            return "null";
        }

        // The string "null", not a null reference, is returned, so callers compare text.
        String action = "null";
        if (event.getJsonObject() != null && event.getJsonObject().get("eventbus_key") != null) {
            JsonElement eventAction = event.getJsonObject().get("eventbus_key");
            if (!eventAction.isJsonNull()) {
                action = event.getJsonObject().get("eventbus_key").getAsString();
            }
        }
        return action;
    }


    /***
     * 解析出的action 为null 表示这个action 为空
     */
    public static String parseKKAction(EventBusJsonObject event) {

        String action = "null";
        // For an event built by getActionBusObj("refresh", null) this returns "refresh"; a null
        // event or a missing key yields "null".
        if (event != null && event.getJsonObject() != null && event.getJsonObject().get(KEY_ACTION_EVENT_BUS) != null) {
            action = event.getJsonObject().get(KEY_ACTION_EVENT_BUS).getAsString();
        }
        return action;
    }
}
