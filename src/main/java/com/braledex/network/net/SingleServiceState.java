/*
 * Binds one service id to a listener, so dispatchState reports each state tagged with that id.
 */
package com.braledex.network.net;

public class SingleServiceState {
    int serviceId;

    ServiceStateListener listener;

    public SingleServiceState(int serviceId, ServiceStateListener listener) {
        this.serviceId = serviceId;
        this.listener = listener;
    }

    public void dispatchState(int state, Object response) {
        ServiceStateListener listener = this.listener;
        // A null listener makes dispatch do nothing.
        if (listener != null) {
            listener.onServiceState(serviceId, state, response);
        }
    }
}
