package com.android.app.fragement.main;

import com.alsavia.nonui.model.EventBusJsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Helpers the main find-house filters share.
 */
public class BusinessUtils {

    /**
     * Tells the house list that the filter (or sort) changed: posts the "refresh_list_house" event
     * the sale list listens for, so a visible list reloads with the new conditions.
     */
    public static void notifyFilterChanged() {
        EventBusJsonObject jsonObject = new EventBusJsonObject();
        jsonObject.addData("eventbus_key", "refresh_list_house");
        EventBus.getDefault().post(jsonObject);
    }
}
