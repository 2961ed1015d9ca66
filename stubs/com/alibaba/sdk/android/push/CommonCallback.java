// Stand-in for the Aliyun push SDK, written for this project from its callers; not the vendor's code.
package com.alibaba.sdk.android.push;

/** Answer of a push-service request. */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
