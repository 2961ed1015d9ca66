package com.core.network.api.base;

/**
 * Told by a RequestCallback when its request has answered: which callback (its id), the result
 * code and what came back.
 */
public interface CallbackListener {
    void onCallback(int whichCallback, int resultCode, Object responseObj);
}
