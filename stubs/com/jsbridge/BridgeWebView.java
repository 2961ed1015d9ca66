// Stand-in for the JsBridge WebView library, written for this project from its callers (not the library's code).
package com.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView whose pages and Java call each other by handler name. Each loaded page gets
 * window.WebViewJavascriptBridge (callHandler, registerHandler, send, init) and the event
 * WebViewJavascriptBridgeReady; messages travel as JSON through a Java interface object and
 * javascript: URLs. Calls to the page made before it has loaded wait for it.
 */
public class BridgeWebView extends WebView {
    private static final String INTERFACE_NAME = "__JsBridgeNative";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0,defaultHandler=null,n=window." + INTERFACE_NAME + ";"
            + "function str(d){return d===undefined||d===null?null:(typeof d==='string'?d:JSON.stringify(d));}"
            + "function callHandler(name,data,cb){var id='';if(typeof data==='function'){cb=data;data=null;}"
            + "if(cb){id='cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=cb;}n.send(name||'',str(data),id);}"
            + "function dispatch(json){var m=JSON.parse(json);"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var reply=function(d){if(m.callbackId){n.respond(m.callbackId,str(d));}};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,reply);}}"
            + "window.WebViewJavascriptBridge={init:function(h){defaultHandler=h;},"
            + "send:function(data,cb){callHandler('',data,cb);},"
            + "registerHandler:function(name,h){handlers[name]=h;},callHandler:callHandler,"
            + "_handleMessageFromNative:dispatch};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final BridgeWebViewClient client;
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        client = init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        client = init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private BridgeWebViewClient init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), INTERFACE_NAME);
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(this);
        setWebViewClient(webViewClient);
        return webViewClient;
    }

    public void setWebClientListener(BridgeWebViewClient.BridgeWebClientListener listener) {
        client.setListener(listener);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler of this name; callBack gets its answer. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                callbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
            message.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        queueMessage(message.toString());
    }

    /** Sends data to the page's default handler. */
    public void send(String data, CallBackFunction callBack) {
        callHandler(null, data, callBack);
    }

    /** The page has loaded: give it the bridge and the messages that waited for it. */
    void onPageLoaded() {
        loadUrl("javascript:" + BRIDGE_JS);
        List<String> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (String message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(String message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(String message) {
        String quoted = JSONObject.quote(message);
        loadUrl("javascript:window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative(" + quoted + ");");
    }

    private void respondToPage(String responseId, String responseData) {
        JSONObject message = new JSONObject();
        try {
            message.put("responseId", responseId);
            message.put("responseData", responseData);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatchMessage(message.toString());
    }

    /** The object the page's bridge calls; its calls arrive on a background thread and move to the main one. */
    private class NativeSide {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlerName == null || handlerName.isEmpty()
                            ? defaultHandler : handlers.get(handlerName);
                    if (handler == null) {
                        handler = defaultHandler;
                    }
                    CallBackFunction reply = new CallBackFunction() {
                        @Override
                        public void onCallBack(String responseData) {
                            if (callbackId != null && !callbackId.isEmpty()) {
                                respondToPage(callbackId, responseData);
                            }
                        }
                    };
                    if (handler != null) {
                        handler.handler(data, reply);
                    }
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = callbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
