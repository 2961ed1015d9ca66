/*
 * Plain WebView host for the page in the url extra, without bridge handlers. JavaScript, DOM
 * storage and an app cache in the app's cache directory are enabled, and a suffix is appended to
 * the user agent before the first load. The bar offers a back icon tied to page history, a blog
 * search button, and a share button that exists only when isShare is 1. Page script reaches the
 * activity through stringGetter and blogdetail; blogdetail can toggle the bar icons and replace
 * the share fields read when the share button is tapped.
 */
package com.android.app.activity.set;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.braledex.network.ServerConfig;
import com.android.app.R;
import com.android.app.ViewIds;
import com.android.app.activity.BaseActivity;
import com.android.app.activity.share.ShareActivity;
import com.android.lib.annotation.ViewField;
import com.android.lib.util.HtmlFormatter;
import com.android.lib.view.NavigateBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class WebActivity extends BaseActivity {

    /**
     * Bound by findAllViewByRId in onCreate; onDestroy and onStop check it for null before using
     * it.
     */
    @ViewField
    WebView webView;

    @ViewField
    public NavigateBar navigateBar;

    String url;
    String navTitle;
    String isShare;
    String title;
    String image;
    String content;
    String share;
    /**
     * The share button is set up only when isShare equals this value; JsBridgeWebActivity opens
     * this screen with 0, so its menu pages get no share button.
     */
    private static final String SHARE_FLAG_ON = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_user_webview);
        findAllViewByRId(ViewIds.LayoutIds.class);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        navTitle = intent.getStringExtra("navTitle");
        isShare = intent.getStringExtra("isShare");
        title = intent.getStringExtra("title");
        image = intent.getStringExtra("image");
        content = intent.getStringExtra("content");
        share = intent.getStringExtra("share");

        navigateBar.setIconVisible(View.GONE);
        // The title view below is capped at 10 ems and truncated at the end with an ellipsis.
        navigateBar.setCenterTitle(navTitle);

        ((TextView) navigateBar.findViewById(R.id.title)).setMaxEms(10);
        ((TextView) navigateBar.findViewById(R.id.title)).setEllipsize(TextUtils.TruncateAt.END);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // On Lollipop and later, http resources inside https pages are blocked.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.getSettings().setDomStorageEnabled(true);
        // The app cache is limited to 8 * 1024 * 1024 = 8,388,608 bytes and stored under the app's
        // cache directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAppCacheEnabled(true);

        // Runs before the first loadUrl, so the first request already carries the suffixed agent.
        appendUserAgent();

        webView.addJavascriptInterface(new WebVideoStateBridge(), "stringGetter");
        webView.addJavascriptInterface(new WebBlogDetailBridge(), "blogdetail");

        setupShare(isShare);

        webView.setWebViewClient(new WebViewClient() {
            /**
             * Handle the http request here
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlReq) {
                // A tapped navigation (hit-test type other than 0, UNKNOWN_TYPE) is loaded here
                // and reported as handled with true. Otherwise false lets the WebView load it
                // itself, so both kinds stay in this view.
                final WebView.HitTestResult hit = webView.getHitTestResult();
                boolean loadedLocal = false;

                if ((hit == null ? 0 : hit.getType()) != 0) {
                    webView.loadUrl(urlReq);
                    loadedLocal = true;
                }
                return loadedLocal;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Shows the back icon only when history exists. The document title replaces the
                // bar title when the title extra is set and the page title passes
                // HtmlFormatter.isReadable.
                if (view.canGoBack()) {
                    navigateBar.setIconVisible(View.VISIBLE);
                }

                String webTitle = webView.getTitle();
                if (HtmlFormatter.isSet(title) && HtmlFormatter.isReadable(webTitle)) {
                    navigateBar.setCenterTitle(webTitle);
                }
            }

        });
        webView.getSettings().setDomStorageEnabled(true);
        // Loaded after the WebViewClient is set, so the first page gets the same SSL, link and
        // title handling.
        webView.loadUrl(url);
        // With no history the icon closes the screen; unlike JsBridgeWebActivity, no result is
        // returned to the caller.
        navigateBar.setOnIconClickListener(new NavigateBar.OnIconClickListener() {
            @Override
            public void OnIconClick(View view) {
                // To close WebView or go back [default || CLOSE]
                if (!webView.canGoBack()) {
                    finish();
                } else {
                    goBackInWebView();
                }
            }
        });

        // The second operate button loads the blog search page under the configured base URL into
        // this view.
        navigateBar.setOnOperateClickListenerSecond(view -> webView.loadUrl(ServerConfig.getInstance().getBaseUrl() + "/html/blog/search.html"));

        // Another icon listener closes the screen directly.
        navigateBar.setOnIconClickListeners(view -> finish());
    }

    /**
     * Steps back once and hides the back icon when no earlier page remains.
     */
    private void goBackInWebView() {
        webView.goBack();
        if (!webView.canGoBack()) {
            navigateBar.setIconVisible(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        // The back key walks page history before falling back to the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            consume = true;
            goBackInWebView();
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    /**
     * 设置分享
     */
    public void setupShare(final String isShare) {
        if (SHARE_FLAG_ON.equals(isShare)) {
            navigateBar.setOperateIcon(R.drawable.share_icon);
            // The listener reads title, image, content and share at tap time, so values replaced
            // by blogdetail are the ones shared.
            navigateBar.setOnOperateClickListener(view -> {
                Intent intent = new Intent(WebActivity.this, ShareActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("image", image);
                intent.putExtra("content", content);
                intent.putExtra("share", share);
                startActivity(intent);

                overridePendingTransition(R.anim.activity_open_enter, 0);
            });
        }
    }

    /**
     * Exposed to page scripts as "stringGetter"; returns a fixed marker string.
     */
    public class WebVideoStateBridge {
        @JavascriptInterface
        public String getString() {
            return "has_vedio";
        }
    }

    /**
     * Page script calls blogdetail.getDetail; JavaScript interface calls arrive off the UI thread,
     * so the updates are posted with runOnUiThread.
     */
    public class WebBlogDetailBridge {
        @JavascriptInterface
        public void getDetail(final String result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                    // Keys apply independently. For example, {"shareable":true,"href":"x"} shows
                    // the share icon, hides the search icon because searchable is absent, and sets
                    // share to x. Non-object input, a JSON null field or a wrong type throws into
                    // the catch, and updates made before it remain.
                    JsonObject json = new JsonParser().parse(result).getAsJsonObject();
                    if (json != null) {
                        if (json.get("searchable") != null && json.get("searchable").getAsBoolean()) {
                            // 显示搜索按钮
                            navigateBar.setIvOperateIconSecondVisible(true);
                        } else {
                            navigateBar.setIvOperateIconSecondVisible(false);
                        }
                        if (json.get("shareable") != null && json.get("shareable").getAsBoolean()) {
                            // 显示分享按钮
                            navigateBar.setOperateIconVisible(true);
                        } else {
                            navigateBar.setOperateIconVisible(false);
                        }
                        if (json.get("title") != null) {
                            title = json.get("title").getAsString();
                        }
                        // key, index and href feed image, content and share for ShareActivity.
                        if (json.get("key") != null) {
                            image = json.get("key").getAsString();
                        }
                        if (json.get("index") != null) {
                            content = json.get("index").getAsString();
                        }
                        if (json.get("href") != null) {
                            share = json.get("href").getAsString();
                        }
                        // blogtitle changes only the bar title; the title field comes from the
                        // title key.
                        if (json.get("blogtitle") != null) {
                            // 显示导航栏的标题
                            navigateBar.setCenterTitle(json.get("blogtitle").getAsString());
                        }
                    }
                    } catch (RuntimeException e) {
                        // Payload is not a usable JSON object; keep the current state.
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            // Calls the page's global stop() function each time the activity stops.
            webView.loadUrl("javascript:stop()");
        }
    }

    /**
     * Keeps the default agent string and appends exampleAndroid directly after it.
     */
    private void appendUserAgent() {
        String oldAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(oldAgent + "exampleAndroid");
    }
}
