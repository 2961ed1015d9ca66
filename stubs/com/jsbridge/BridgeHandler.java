// Stand-in for the JsBridge WebView library, written for this project from its callers (not the library's code).
package com.jsbridge;

/** Serves a call from the page; function sends the answer back to it. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
