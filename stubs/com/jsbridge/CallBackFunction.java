// Stand-in for the JsBridge WebView library, written for this project from its callers (not the library's code).
package com.jsbridge;

/** Receives the answer of the other side. */
public interface CallBackFunction {
    void onCallBack(String data);
}
