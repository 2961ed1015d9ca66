package com.android.app.fragement.main;

import com.alsavia.sell.helper.SellBusinessUtils;

/**
 * Helpers the main find-house filters share.
 */
public class BusinessUtils {

    /**
     * Tells the house list that the filter (or sort) changed: posts, through SellBusinessUtils, the
     * "refresh_list_house" event the sale list listens for, so a visible list reloads with the new conditions.
     */
    public static void notifyFilterChanged() {
        SellBusinessUtils.INSTANCE.refreshListHouse();
    }
}
