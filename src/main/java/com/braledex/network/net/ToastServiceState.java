/*
 * Reports states the same way SingleServiceState does, and also shows the response as a long toast
 * for states that match the mask.
 */
package com.braledex.network.net;

import android.widget.Toast;

import com.alsavia.nonui.base.AppConfig;

public class ToastServiceState extends SingleServiceState {

    public ToastServiceState(int serviceId, ServiceStateListener listener) {
        super(serviceId, listener);
    }

    @Override
    public void dispatchState(int state, Object response) {
        super.dispatchState(state, response);
        // States with bit 4 set show the response as a toast
        if ((state & 4) != 0) {
            Toast.makeText(AppConfig.INSTANT.getApp(), String.valueOf(response), Toast.LENGTH_LONG).show();
        }
    }
}
