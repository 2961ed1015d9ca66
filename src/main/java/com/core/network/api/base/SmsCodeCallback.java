package com.core.network.api.base;

/**
 * The answer of a text-message code request.
 */
public class SmsCodeCallback extends RequestCallback {
    public SmsCodeCallback(int id, CallbackListener listener) {
        super(id, listener);
    }
}
