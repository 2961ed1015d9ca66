/*
 * Callback that receives a service id, an int state and an untyped response.
 */
package com.braledex.network.net;

public interface ServiceStateListener {

    void onServiceState(int serviceId, int state, Object response);
}
