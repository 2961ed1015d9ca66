/*
 * Shows a fixed protocol page in a WebView under a set title. Its client cancels a load when there
 * is an SSL error and opens clicked links inside the same view.
 */
package com.android.app.activity.set;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.app.activity.AppBaseActivity;
import com.android.app.databinding.ActivitySecretBinding;

public class ServiceProtocolActivity extends AppBaseActivity {
    private ActivitySecretBinding binding;

    String protocolUrl = "https://m.housing.example/html/public/protocol.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecretBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.navigateBar.setCenterTitle("服务协议");

        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the WebView abandon the request instead of continuing over a
                // failed certificate check.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // The view loads the link itself, and returning true stops the system from handing
                // it elsewhere, so navigation stays on this screen.
                return true;
            }
        });

        binding.webView.loadUrl(protocolUrl);
    }
}
