/*
 * Adds a user-visible long toast to the plain forwarding in its parent: the listener is notified
 * first, then msg is toasted whenever the state value has the 4 bit set.
 */
package com.braledex.net.comment.net;

import android.widget.Toast;

import com.alsavia.nonui.base.AppConfig;

public class ToastServiceState extends SingleServiceState {
    public ToastServiceState(int serviceCode, ServiceStateListener stateListener) {
        super(serviceCode, stateListener);
    }

    @Override
    public void notifyState(int serviceState, Object msg) {
        super.notifyState(serviceState, msg);
        // bit 4 marks an error state
        if((serviceState& 4)!=0){
            // String.valueOf turns a null msg into the text "null", so a null message still shows
            // a toast.
            Toast.makeText(AppConfig.INSTANT.getApp(),String.valueOf(msg),Toast.LENGTH_LONG).show();
        }
    }
}
