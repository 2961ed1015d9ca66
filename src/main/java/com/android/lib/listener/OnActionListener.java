package com.android.lib.listener;

/**
 * Answer of a confirm dialog about one house: the button pressed (1 = confirm), the house id and
 * the action asked ("offline", "delete").
 */
public interface OnActionListener {
    void onHouseAction(int buttonIndex, String id, String action);
}
