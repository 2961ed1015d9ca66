// Stand-in for the Aliyun one-key number-auth SDK, written for this project from its callers; not the vendor's code.
package com.mobile.auth.gatewayauth;

/** Gets the JSON of a TokenRet for each answer. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
