/*
 * Shows a web page in a WebView under a NavigateBar and lets page scripts switch the bar's search
 * and share icons through two JavaScript interfaces. onCreate reads the url, titles and share
 * fields from the launching Intent, configures the WebView, installs a WebViewClient and then
 * loads the page. The back icon and the back key walk the WebView history through goBackInHistory,
 * which records the page being left in previousUrl and historyIndex. shouldOverrideUrlLoading
 * reads those two fields to skip past that page if the site tries to reopen it. Share data starts
 * from the Intent, BlogDetail can overwrite it, and the share button reads it when tapped.
 */
package com.android.app.activity.set.web;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.share.ShareActivity;
import com.android.app.databinding.ActivityWebBinding;
import com.android.lib.utils.TextTool;
import com.android.lib.view.NavigateBar;
import com.alsavia.main.component.helper.WebUtils;
import com.alsavia.ui.base.CustomChromeClient;
import com.braledex.network.net.URL;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmetor.ui.helper.CheckUtil;

/**
 * 显示网页界面
 */

public class WebActivity extends BaseWebActivity {

    private  ActivityWebBinding binding;

    public NavigateBar navigateBar;

    WebView webView;

    private CustomChromeClient chromeClient;

    String url;
    String navTitle;
    String isShare;
    String title;
    String image;
    String content;
    String share;

    /**
     * Set only by goBackInHistory and read only by shouldOverrideUrlLoading: historyIndex is the
     * history index the user stood on before going back, and previousUrl is the URL of that entry.
     */
    private int historyIndex;
    private String previousUrl;

    /**
     * Takes a snapshot of the history before goBack() so that it still holds the entry being left.
     * When the current index is 0 there is nothing to record and the old values are kept.
     */
    private void goBackInHistory() {
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();

        if (webBackForwardList.getCurrentIndex() > 0) {

            if (webBackForwardList.getSize() >= 2) {
                previousUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
            }

            historyIndex = webBackForwardList.getCurrentIndex();
        }

        webView.goBack();

        // Hides the back icon once no earlier page remains; onPageFinished shows it again after a
        // later navigation.
        if (!webView.canGoBack()) {
            navigateBar.setIconVisible(View.GONE);
        }
    }

    /**
     * Appends a fixed token directly after the default user-agent string, with no separator, so
     * servers can tell this app's WebView apart from a plain browser.
     */
    private void appendUserAgent() {
        String userAgent = webView.getSettings().getUserAgentString();
        userAgent += "dfyAndroid/DFY_MOBILE_HOUSE_ANDRIOD";
        webView.getSettings().setUserAgentString(userAgent);
    }

    /**
     * Clears the page and the web cache before closing. Any exception from either step is
     * swallowed so that the activity still closes.
     */
    @Override
    public void finish() {
        try {
            clearPage(webView);
            clearWebCache();
        } catch (Exception e) {
            // ignore exception
        }
        // The real finish is posted 200 ms later on the WebView's handler, so the clearing work
        // queued above can run first.
        webView.postDelayed(() -> {
            WebActivity.super.finish();
        }, 200);
    }

    /**
     * Passes results to the chrome client so that a file chooser opened by the page gets the
     * picked file. A null check guards the call because chromeClient is only set in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (chromeClient != null) {
            chromeClient.handleFileChooserResult(requestCode, resultCode, intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        navigateBar = binding.navigateBar;
        webView = binding.webView;

        setContentView(binding.getRoot());
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        navTitle = intent.getStringExtra("navTitle");
        isShare = intent.getStringExtra("isShare");
        title = intent.getStringExtra("title");
        image = intent.getStringExtra("image");
        content = intent.getStringExtra("content");
        share = intent.getStringExtra("share");

        navigateBar.setIconVisible(View.GONE);
        navigateBar.setCenterTitle(navTitle);
        ((TextView) navigateBar.findViewById(R.id.tvCenterTitle)).setMaxEms(10);
        ((TextView) navigateBar.findViewById(R.id.tvCenterTitle)).setEllipsize(TextUtils.TruncateAt.END);

        // The chrome client drives a progress bar that createProgressBar attaches to this WebView.
        chromeClient = new CustomChromeClient(createProgressBar(webView));
        adjustTextZoom(webView);

        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The mixed-content setting exists only from API 21. From then on, http resources are
        // blocked on https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, that is 8 MiB of app cache, stored under
        // getCacheDirPath().
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        webView.getSettings().setAppCachePath(getCacheDirPath());
        webView.getSettings().setAllowContentAccess(true);
        appendUserAgent();
        // Page scripts reach these objects as window.stringGetter and window.blogdetail.
        webView.addJavascriptInterface(new StringGetter(), "stringGetter");
        webView.addJavascriptInterface(new BlogDetail(), "blogdetail");
        // Must run after url has been read from the Intent, because initShare also checks whether
        // that URL is a blog or video link.
        initShare(isShare);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears autoScale when any page finishes, so onReceivedError below only swaps in
                // the failure page while the flag is still set. The back icon then appears when
                // there is history, except on about:blank.
                autoScale = false;
                /** 更新icon的状态 */
                if (view.canGoBack() && !"about:blank".equals(webView.getUrl()))
                    navigateBar.setIconVisible(View.VISIBLE);

                // The page's own title replaces the bar title only when no title came from the
                // Intent or from BlogDetail.
                String fromWebPageTitle = getPageTitle(webView);

                /** 设置标题 */
                if (TextTool.isEmptyOrNull(title) && TextTool.isNotEmpty(fromWebPageTitle)) {
                    navigateBar.setCenterTitle(fromWebPageTitle);
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Sets loadingFlag when the local failure page is shown. The back icon then closes
                // the screen instead of returning to the page that failed.
                if (autoScale) {
                    loadingFlag = true;
                    loadPage(webView, "load_failure.html");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is never shown over a failed
                // TLS check.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // tel: links open the dialer and are not loaded in the WebView.
                if (WebUtils.isTelLink(url)) {
                    WebUtils.dialPhone(view.getContext(), url);
                    return true;
                }

                WebView.HitTestResult hitTestResult = webView.getHitTestResult();

                // 判断当前的url地址是否执行过列表前进操作，如果执行过的话，则进行回滚网页
                if (null != previousUrl && previousUrl.equals(url)) {
                    // Jumps over the page the user just left. Example: the history has 4 entries,
                    // the user was on index 3 and went back to 2, so historyIndex = 3. If the page
                    // then asks for that same URL again, the step is 4 - 3 - 2 = -1, and the
                    // WebView moves to index 1.
                    view.goBackOrForward((view.copyBackForwardList().getSize() - historyIndex) - 2);
                    return true;
                }

                // A known hit-test type, such as a tapped link, is loaded in this WebView and
                // reported as handled. Navigations with no hit target, such as script redirects,
                // return false and are left to the WebView.
                int type = hitTestResult == null ? WebView.HitTestResult.UNKNOWN_TYPE : hitTestResult.getType();
                if (type != WebView.HitTestResult.UNKNOWN_TYPE) {
                    webView.loadUrl(url);
                    return true;
                }
                return false;
            }
        });

        webView.getSettings().setDomStorageEnabled(true);

        // Called after the client is installed, so the first load already goes through the
        // handlers above.
        loadPage(webView, url);

        navigateBar.setOnIconClickListener(v -> {
            // Goes back through the history only while a normal page is shown. With no history, or
            // after the failure page, it closes the activity.
            if (webView.canGoBack() && !loadingFlag) {
                goBackInHistory();
            } else {
                finish();
            }
        });

        navigateBar.setOnIconClickListeners(v -> finish());
        //搜索
        navigateBar.setOnOperateClickListenerSecond(view -> {
            // The second operate icon, shown only when BlogDetail reports searchable, loads the
            // blog H5 page in place.
            webView.loadUrl(URL.BLOG.toH5());
        });
        navigateBar.setOnIconClickListeners(view -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Destroys the WebView after super.onDestroy() so that its native resources are
            // released.
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back in the web history first. Only with no history does it fall
        // through to the default handling, which ends in the delayed finish().
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()
        ) {
            goBackInHistory();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            // Calls the page's global stop() function when the activity leaves the screen, if the
            // page defines one.
            webView.loadUrl("javascript:stop()");
        }
    }

    /**
     * 调用本地h5方法
     */
    public class StringGetter {
        @JavascriptInterface
        public String getString() {
            // Page scripts get a fixed marker string from this method.
            return "has_vedio";
        }
    }

    /**
     * 获取博客的详情
     */
    public class BlogDetail {
        @JavascriptInterface
        public void getDetail(final String detailJson) {
            // Methods marked @JavascriptInterface run on a WebView background thread, so the
            // NavigateBar updates are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject json = jsonParser.parse(detailJson).getAsJsonObject();
                    if (json != null) {
                        // A missing or false flag hides the icon, so each call fully sets the
                        // visibility of both icons.
                        if (json.get("searchable") != null && json.get("searchable").getAsBoolean()) {
                            navigateBar.setIvOperateIconSecondVisible(true);
                        } else {
                            navigateBar.setIvOperateIconSecondVisible(false);
                        }

                        if (json.get("shareable") != null && json.get("shareable").getAsBoolean()) {
                            navigateBar.setOperateIconVisible(true);
                        } else {
                            navigateBar.setOperateIconVisible(false);
                        }

                        // Fields that are present overwrite the share data the share button sends:
                        // title, key as the image, index as the content, and href as the link.
                        // Fields that are absent keep their earlier values.
                        if (json.get("title") != null) {
                            title = json.get("title").getAsString();
                        }
                        if (json.get("key") != null) {
                            image = json.get("key").getAsString();
                        }
                        if (json.get("index") != null) {
                            content = json.get("index").getAsString();
                        }
                        if (json.get("href") != null) {
                            share = json.get("href").getAsString();
                        }
                        if (json.get("blogtitle") != null) {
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
    public void initShare(String shareFlag) {
        // The share icon is shown when the Intent flag is "1" or when the URL counts as a blog or
        // video link, even if the flag is "0".
        if ("1".equals(shareFlag) || com.alsavia.main.component.helper.WebUtils.INSTANCE.isBlogOrVideoUrl(url)) {
            navigateBar.setOperateIcon(R.drawable.btn_share_normal);
            navigateBar.setOnOperateClickListener(view -> {

                // 分享按钮的点击事件
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("image", image);
                // Title, content and link are worked out at tap time, so values set by BlogDetail
                // after load are used. When content or the link is empty, the page title and the
                // current URL are used instead.
                intent.putExtra("title", com.alsavia.main.component.helper.WebUtils.INSTANCE.resolveTitle(title, navTitle, webView));
                intent.putExtra("content", CheckUtil.isNotEmpty(content) ? content : getPageTitle(webView));
                intent.putExtra("share", CheckUtil.isNotEmpty(share) ? share : com.alsavia.main.component.helper.WebUtils.INSTANCE.getCurrentUrl(webView));
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open_bottom_into, 0);
            });
        }
    }
}
