// Stand-in for the JsBridge WebView library, written for this project from its callers (not the library's code).
package com.jsbridge;

/** Answers the page's calls that name no registered handler. */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
