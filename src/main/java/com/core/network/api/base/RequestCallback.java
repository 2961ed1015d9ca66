package com.core.network.api.base;

/**
 * A request's answer, passed on to its listener under the id given here.
 */
public class RequestCallback {
    /** Result code of a request that succeeded; any other code is a failure. */
    public static final int RESULT_OK = 1;
    public static final int RESULT_FAIL = 0;

    private final int id;
    private final CallbackListener listener;

    public RequestCallback(int id, CallbackListener listener) {
        this.id = id;
        this.listener = listener;
    }

    public void onResult(int resultCode, Object responseObj) {
        if (listener != null) {
            listener.onCallback(id, resultCode, responseObj);
        }
    }
}
