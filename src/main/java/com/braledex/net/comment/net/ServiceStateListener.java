/*
 * Callback for service state changes: receives a service code, the state passed to notifyState,
 * and a message object.
 */
package com.braledex.net.comment.net;

public interface ServiceStateListener {

    void onServiceStateChanged(int serviceCode,int oldState,Object msg);

}
