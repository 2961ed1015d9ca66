/*
 * Shows the privacy policy page in a WebView under a titled navigation bar. onCreate inflates the
 * layout, fills the @Initialize fields, installs a WebViewClient and then loads the fixed URL. The
 * client cancels any load that has a certificate error, and it keeps every followed link inside
 * this same WebView.
 */
package com.android.app.activity.set;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.lib.view.NavigateBar;
import com.android.lib.annotation.Initialize;
public class SecretActivity extends AppBaseActivity {
    @Initialize
    NavigateBar navigateBar;
    @Initialize
    WebView webView;

    String privacyPolicyUrl = "https://m.housing.example/html/public/privacypolicy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret);
        // The @Initialize fields are used on the next lines, so this must run after setContentView
        // and before they are touched.
        findAllViewByRId(R.id.class);
        navigateBar.setCenterTitle("隐私条款");


        // The client is set before loadUrl so that its certificate and link handling already
        // applies to the first page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate fails validation
                handler.cancel();
            }

            // Returning true after loading the URL in the same view stops links from opening
            // outside the app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }


        });

        webView.loadUrl(privacyPolicyUrl);

    }
}
