package com.android.lib;

import com.alsavia.nonui.model.EventBusJsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the screens that the login state changed: posts the "login_state_changed" event that
 * their EventBus subscribers wait for; they read the state itself from UserStore.
 */
public class CenterPlug {

    private CenterPlug() {
    }

    public static void sendLoginChange(boolean isLogin) {
        EventBusJsonObject event = new EventBusJsonObject();
        event.addData("eventbus_key", "login_state_changed");
        event.addData("isLogin", isLogin);
        EventBus.getDefault().post(event);
    }
}
