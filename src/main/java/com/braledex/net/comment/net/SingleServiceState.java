/*
 * Binds one fixed service code to one listener and forwards each notifyState call with that code;
 * with a null listener notifications are dropped without error.
 */
package com.braledex.net.comment.net;

public class SingleServiceState {

    ServiceStateListener listener;
    int serviceCode;

    public SingleServiceState(int serviceCode, ServiceStateListener stateListener) {
        this.serviceCode=serviceCode;
        this.listener=stateListener;
    }

    public void notifyState(int serviceState,Object msg){
        if(listener!=null){
            listener.onServiceStateChanged(serviceCode,serviceState,msg);
        }
    }

}
