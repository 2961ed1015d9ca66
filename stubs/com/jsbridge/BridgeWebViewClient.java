// Stand-in for the JsBridge WebView library, written for this project from its callers (not the library's code).
package com.jsbridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Puts the bridge into each loaded page and passes the page events to the listener. */
public class BridgeWebViewClient extends WebViewClient {

    public interface BridgeWebClientListener {
        void onPageStarted();

        void onPageFinished();

        void onReceivedError();

        /** True when the listener has dealt with the handler (proceed or cancel). */
        boolean onReceivedSslError(SslErrorHandler handler);

        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    private final BridgeWebView webView;
    private BridgeWebClientListener listener;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    void setListener(BridgeWebClientListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return listener != null && listener.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
        if (listener != null) {
            listener.onPageFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (listener != null && request.isForMainFrame()) {
            listener.onReceivedError();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (listener == null || !listener.onReceivedSslError(handler)) {
            super.onReceivedSslError(view, handler, error);
        }
    }
}
