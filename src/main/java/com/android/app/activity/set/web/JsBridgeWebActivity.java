/*
 * Hosts an H5 page in a bridge-capable WebView configured from Intent extras, and links the page
 * to native screens for login, cash pay, sharing and the external browser, and to results returned
 * to the caller. onCreate reads the extras into fields, sets up the WebView, registers bridge
 * handlers and JavaScript interfaces, installs a client listener and loads the start URL with a
 * timestamp. During navigation, shouldOverrideUrlLoading records each URL with the current stack
 * depth in pendingHistory, and onPageFinished pushes that batch onto historyStack as one entry.
 * goBackInWebHistory reads historyStack to choose how far to step back. Back presses either step
 * back in the page or ask the page for a result through returnCallbackResult before closing.
 */
package com.android.app.activity.set.web;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.app.R;
import com.android.app.activity.charge.CashPayActivity;
import com.android.app.activity.share.ShareActivity;
import com.android.lib.utils.AndUtil;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.lib.view.NavigateBar;
import com.alsavia.main.component.helper.H5TokenSynTools;
import com.alsavia.main.component.helper.WebUtils;
import com.alsavia.nonui.component.ICC;
import com.alsavia.nonui.util.JsonUtils;
import com.alsavia.ui.base.CustomChromeClient;
import com.alsavia.ui.tools.ViewUtils;
import com.braledex.network.net.URL;
import com.braledex.network.store.UserStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jsbridge.BridgeWebView;
import com.jsbridge.BridgeWebViewClient;
import com.jsbridge.DefaultHandler;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * 带jsbridge的webview
 */
public class JsBridgeWebActivity extends BaseWebActivity {
    /**
     * Bound in onCreate; most methods below dereference it, so they assume onCreate has run.
     */
    BridgeWebView webView;
    NavigateBar navBar;
    /**
     * Start URL from the "url" extra; also reused for the post-login reload and as the last
     * share-link fallback.
     */
    String url;
    String navTitle;
    String isShare;

    /**
     * Seeded from extras, overwritten by BlogDetail.getDetail when the page reports details, and
     * read when the share button in setupShareAction is clicked.
     */
    String title;
    String image;
    String content;
    String share;
    String rightUrl;
    String rightTitle;
    /**
     * When false, closing from the nav icon is deferred 500 ms and goes through finishIfPersisting
     * instead of finishing at once.
     */
    boolean titleBack = true;
    /**
     * When true, back navigation is a plain goBack and historyStack is ignored.
     */
    boolean ignoreGoBackProcess = false;

    boolean rightBrowser = false;
    boolean rightClick = false;
    private CustomChromeClient chromeClient;
    /**
     * URLs intercepted since the last finished page; each entry is the decoded URL, a backslash
     * and a pipe, then the historyStack size at interception time.
     */
    private ArrayList<String> pendingHistory = new ArrayList<>();
    /**
     * One element per finished page load, holding that load's batch of entries; the last element
     * is the most recent and is read and popped under this list's lock.
     */
    private final ArrayList<List<String>> historyStack = new ArrayList<>();
    /**
     * Only ever cleared here, by the 1-second timer posted from onPageFinished.
     */
    private String pendingUrl;

    /**
     * Closes only when the base-class isPersisting check returns true; otherwise the activity
     * stays open.
     */
    private void finishIfPersisting() {
        if (isPersisting()) {
            finish();
        }
    }

    /**
     * Runs the page function named by the "h5_share_keyword" extra with no arguments, e.g. keyword
     * "getShare" evaluates "javascript: getShare()". The returned string is read as JSON, and its
     * title, desc, link and imgKey become the share extras; a result that is not a JSON object
     * ends here with no share screen.
     */
    private void shareWebPage() {
        String varify = getExtraString("h5_share_keyword");
        webView.evaluateJavascript("javascript: " + varify + "()", s -> {
            JsonObject json = JsonUtils.INSTANCE.getJsonObject(s);
            if (json == null) return;
            String title = JsonUtils.INSTANCE.getString(json, "title");
            String subtitle = JsonUtils.INSTANCE.getString(json, "desc");
            String share = JsonUtils.INSTANCE.getString(json, "link");
            String imgKey = JsonUtils.INSTANCE.getString(json, "imgKey");
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("share", share);
            intent.putExtra("content", subtitle);
            intent.putExtra("image", imgKey);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_from_center, 0);
        });
    }

    /**
     * The icon resource and click listener are set even when hidden; the return value tells
     * onCreate whether to fall back to setupShareAction, and a missing navBar counts as not
     * shareable.
     */
    private boolean showShareIconIfKeyword() {
        if (this.navBar == null) return false;
        boolean shareable = CheckUtil.isNotEmpty(getExtraString("h5_share_keyword"));
        navBar.setOperateIconVisible(shareable);
        navBar.setOperateIcon(R.drawable.share);
        navBar.setOnOperateClickListener(v -> shareIfKeyType());
        return shareable;
    }

    /**
     * Runs before the first load so every request, the first included, carries the extended user
     * agent.
     */
    private void appendUserAgent() {
        String ua = this.webView.getSettings().getUserAgentString();
        this.webView.getSettings().setUserAgentString(ua + "dfyAndroid/DFY_MOBILE_HOUSE_ANDRIOD");
    }

    /**
     * With the stack logic on, a step back of two entries is made only when the newest stack entry
     * was recorded at the current depth; otherwise this is a single goBack.
     */
    private void goBackInWebHistory() {
        if (ignoreGoBackProcess) {
            webView.goBack();
        } else {
            WebBackForwardList webBackForwardList = this.webView.copyBackForwardList();
            synchronized (this.historyStack) {
                // With an empty stack or batch, String.format yields the text "null", which has no
                // pipe, so the split has length 1 and the plain goBack branch runs.
                List<String> current = historyStack.isEmpty() ? null :
                        this.historyStack.get(this.historyStack.size() - 1);
                String currentUrl = String.format("%s",
                        current == null || current.isEmpty() ? null : current.get(0));
                String[] splited = currentUrl.split("\\|");
                int curHistoryDepth = splited.length > 1 ? Numb.toInt(splited[1]) : 0;
                // Depth equals stack size minus one only for the batch pushed last. Example: two
                // stack entries, the top one starting with "…\|1": 1 + 1 == 2, so this branch
                // runs.
                if (splited.length > 1 && (Numb.toInt(splited[1]) + 1 == this.historyStack.size())) {
                    String tempUrl = "" + (current == null || current.size() <= 1 ? null : current.get(1));
                    String[] previous = tempUrl.split("\\|");
                    int preDepth = previous.length > 1 ? Numb.toInt(previous[1]) : 0;
                    // 字符串的处理一定要固定好格式
                    boolean isRedirect = this.historyStack.size() > 0 && webBackForwardList != null && (preDepth > 0 || curHistoryDepth > 0);
                    if (isRedirect) {
                        // Two entries in the batch means an intercepted URL plus a follow-up load,
                        // so both are skipped; a single entry steps back once. The batch is then
                        // popped.
                        webView.goBackOrForward(
                                // 如果有上级跳转可以退回到历史栈头
                                -(current == null || current.size() == 1
                                        ? 1
                                        : 2));
                        this.historyStack.remove(this.historyStack.size() - 1);
                    } else {
                        webView.goBack();
                    }
                    // Closes the activity once the popped entry was the last one or the WebView
                    // reported no history.
                    if (this.historyStack.isEmpty() || (webBackForwardList == null || webBackForwardList.getSize() == 0)) {
                        finish();
                    }
                } else {
                    webView.goBack();
                }
            }
        }
        // Runs after either path, so the back icon disappears as soon as the WebView has nothing
        // left to go back to.
        if (!webView.canGoBack()) navBar.setIconVisible(View.GONE);
    }

    /**
     * Leaves URLs that already carry "?timeStamp=", "&timeStamp=", "?_=" or "&_=" unchanged;
     * otherwise appends the current millis with "?" or "&", e.g. "h/p?a=1" becomes
     * "h/p?a=1&timeStamp=<millis>".
     */
    private String appendTimeStamp(String url) {
        if (url == null) return null;
        if (Pattern.matches("^.*(&|\\?)(_|timeStamp)=.*$", url))
            return url;
        return url + (url.contains("?") ? "&" : "?") + "timeStamp=" + System.currentTimeMillis();
    }

    /**
     * Never returns null: an empty name, missing Intent or absent extra all give "".
     */
    private String getExtraString(String name) {
        Intent intent = getIntent();
        String value = CheckUtil.isEmpty(name) || intent == null ? "" : getIntent().getStringExtra(name);
        return CheckUtil.isEmpty(value) ? "" : value;
    }

    /**
     * The page data is ignored; request code 1001 is the one onActivityResult answers with a
     * token-synced reload.
     */
    private void openLogin(String data) {
        ICC.loginForResult(null, 1001);
    }

    /**
     * Expects JSON whose "param" field is an object and returns that object's text under
     * KEY_ON_WEB_RESULT with RESULT_OK; it only sets the result and leaves the activity open.
     */
    private void finishWithWebResult(String data) {
        JSONObject object = JSON.parseObject(data);
        JSONObject json = object.getJSONObject("param");
        String params = json.toJSONString();
        Intent intent = new Intent();
        intent.putExtra("KEY_ON_WEB_RESULT", params);
        setResult(RESULT_OK, intent);
    }

    /**
     * Only the "from" value "keyShareType" triggers the script-driven share; every other value
     * does nothing.
     */
    void shareIfKeyType() {
        String shareType = getExtraString("from");
        switch (shareType) {
            case "keyShareType":
                shareWebPage();
                break;
            default:
                break;
        }
    }

    /**
     * The "from" extra picks the mode, with empty or missing mapped to the label "null" so the
     * switch never receives a null string. "resultKey" calls the page handler named by
     * h5_result_key and "loan" calls getLoan; a non-empty reply is returned with result code 209
     * or 208 respectively, and finishIfPersisting runs in the callback. Any other value finishes
     * at once, and a "resultKey" mode without a key does nothing.
     */
    void returnCallbackResult() {
        String resultKey = getIntent() == null ? null :
                getIntent().getStringExtra("h5_result_key");
        String from = getIntent() == null ? "null" : getIntent().getStringExtra("from");
        switch (TextTool.isEmptyOrNull(from) ? "null" : from) {
            case "resultKey":
                if (CheckUtil.isNotEmpty(resultKey)) {
                    this.webView.callHandler(resultKey, null, s -> {
                        if (!TextUtils.isEmpty(s)) {
                            Intent intent = new Intent();
                            intent.putExtra(resultKey, s);
                            setResult(209, intent);
                        }
                        finishIfPersisting();
                    });
                }
                break;
            case "loan":
                this.webView.callHandler("getLoan", null, s -> {
                    if (!TextUtils.isEmpty(s)) {
                        Intent intent = new Intent();
                        intent.putExtra("getLoan", s);
                        setResult(208, intent);
                    }
                    finishIfPersisting();
                });
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Page and cache cleanup errors are only logged, so super.finish always runs.
     */
    @Override
    public void finish() {
        try {
            clearPage(this.webView);
            clearWebCache();
        } catch (Exception e) {
            Timber.e(e);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.chromeClient != null) {
            this.chromeClient.handleFileChooserResult(requestCode, resultCode, data);
        }
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 登录返回 刷新H5
                case 1001:
                    // Drops everything from the marker onward, e.g.
                    // ".../p?a=1&action=app_task_order&b=2" becomes ".../p?a=1&", then adds login
                    // tokens and a timestamp and reloads.
                    String urlTemp = this.url.split("action=app_task_order")[0];
                    loadPage(this.webView, appendTimeStamp(H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(urlTemp)));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is assigned before super.onCreate so it is already in place when the base
        // class's onCreate runs.
        String ignoreDensityAdapter = getIntent().getStringExtra("ignoreDensityAdapter");
        if ("true".equals(ignoreDensityAdapter))
            this.ignoreDensityAdapter = true;
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_web_js_bridge);
        webView = (BridgeWebView) findViewById(R.id.id_content_web);
        navBar = (NavigateBar) findViewById(R.id.navigate_bar);

        Intent intent = this.getIntent();
        url = intent.getStringExtra("url");
        titleBack = intent.getBooleanExtra("titleBack", true);

        navTitle = intent.getStringExtra("navTitle");
        isShare = intent.getStringExtra("isShare");

        title = intent.getStringExtra("title");
        image = intent.getStringExtra("image");
        content = intent.getStringExtra("content");
        share = intent.getStringExtra("share");

        rightUrl = intent.getStringExtra("rightUrl");
        rightTitle = intent.getStringExtra("rightTitle");
        rightClick = intent.getBooleanExtra("rightClick", false);
        rightBrowser = intent.getBooleanExtra("rightBrowser", false);
        ignoreGoBackProcess = intent.getBooleanExtra("KEY_IGNORE_GO_BACK_PROCESS", false);

        appendUserAgent();
        // The right-hand text button opens rightUrl with login tokens, in the external browser
        // when rightBrowser is set, otherwise in a WebActivity with sharing off.
        if (rightClick) {
            navBar.setOperateTitle(rightTitle);
            navBar.setOperateBlueColor();
            navBar.setOnOperateClickListener(v -> {
                if (rightBrowser) {
                    AndUtil.openBrowser(getActivity(), H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(rightUrl));
                    return;
                }
                Intent it = new Intent();
                it.setClass(getActivity(), WebActivity.class);
                it.putExtra("url", H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(rightUrl));
                it.putExtra("navTitle", rightTitle);
                it.putExtra("isShare", "0");
                startActivity(it);
            });
        }
        /**
         * 支持缩放
         */
        adjustTextZoom(this.webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from Lollipop, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCachePath(getCacheDirPath());
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        //设置允许访问文件数据
        webView.getSettings().setAllowContentAccess(true);
        // The back icon starts hidden and is shown by onPageFinished or a hit-tested link once
        // there is history.
        navBar.setIconVisible(View.GONE);
        navBar.setCenterTitle(navTitle);

        // set the client to handle pick-file-request
        this.chromeClient = new CustomChromeClient(this.createProgressBar(webView));
        webView.setWebChromeClient(this.chromeClient);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new StringGetter(), "stringGetter");
        webView.addJavascriptInterface(new BlogDetail(), "blogdetail");
        webView.addJavascriptInterface(new AndroidWebUtils(), "androidWebUtils");
        // The same interface is exposed under two JavaScript names, each with its own instance.
        webView.addJavascriptInterface(new AndroidWebUtils(), "android");
        // Bridge handlers called by name from the page; their callback function is never used, so
        // the page gets no reply.
        webView.registerHandler("goHome", (data, function) -> finishIfPersisting());
        webView.registerHandler("onH5LoginResult", (data, function) -> handleLoginResult(data));
        webView.registerHandler("gotoPay", (data, function) -> openCashPay(data));
        webView.registerHandler("onWebResult", (data, function) -> finishWithWebResult(data));
        webView.registerHandler("goToLogin", (data, function) -> openLogin(data));
        // The keyword-based share takes precedence; the isShare flag or URL type is only checked
        // when no keyword was passed.
        if (!showShareIconIfKeyword()) {
            setupShareAction(this.isShare);
        }
        webView.setWebClientListener(new BridgeWebViewClient.BridgeWebClientListener() {
            private void resetPendingUrl() {
                pendingUrl = null;
            }

            @Override
            public void onPageStarted() {

            }

            @Override
            public void onPageFinished() {
                // The blank page does not count as history worth showing a back icon for.
                if (webView.canGoBack() && !"about:blank".equals(webView.getUrl()))
                    navBar.setIconVisible(View.VISIBLE);
                String title = getPageTitle(webView);
                if (TextTool.isNotEmpty(title)) {
                    navBar.setCenterTitle(title);
                    // Delayed 100 ms so the padding is computed after the new title and icons have
                    // been laid out and measured.
                    webView.postDelayed(() -> {
                        if (navBar == null) return;
                        adjustTitlePadding(navBar);
                    }, 100);
                }
                autoScale = false;
                webView.postDelayed(this::resetPendingUrl, 1000);
                // The clone keeps the stored batch intact when pendingHistory is cleared next;
                // empty batches add no stack entry.
                if (!pendingHistory.isEmpty()) historyStack.add((List<String>) pendingHistory.clone());
                pendingHistory.clear();
                autoScale = false;
            }

            @Override
            public void onReceivedError() {
                // Loads the failure page only while autoScale is set and clears it first, so a
                // failure of that page cannot start another load; loadingFlag then makes the nav
                // icon skip web back navigation.
                if (autoScale) {
                    autoScale = false;
                    loadingFlag = true;
                    loadPage(webView, "load_failure.html");
                }
            }

            @Override
            public boolean onReceivedSslError(SslErrorHandler handler) {
                handler.cancel();
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone links are dialed and never loaded.
                if (WebUtils.isTelLink(url)) {
                    WebUtils.dialPhone(view.getContext(), url);
                    return true;
                }
                WebView.HitTestResult result = webView.getHitTestResult();
                int type = result == null ? 0 : result.getType();
                // A non-unknown hit-test type means the load came from a tapped element, so there
                // is now history to go back to.
                if (type != WebView.HitTestResult.UNKNOWN_TYPE)
                    navBar.setIconVisible(View.VISIBLE);
                int currentHistoryDepth = historyStack.size();
                // When logged in and the URL lacks tokens, the token URL is loaded instead and the
                // original load is cancelled by returning true; the recorded entry is the token
                // URL.
                if (UserStore.isLogin() && !H5TokenSynTools.INSTANCE.hasLoginTokens(url)) {
                    String synUrl = H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(url);
                    view.loadUrl(synUrl);
                    // 注入token登录态
                    pendingHistory.add(String.format("%s\\|%s", new String(URLUtil.decode(synUrl.getBytes())), currentHistoryDepth));
                    return true;
                }
                // Example: with three stack entries, a tapped link is stored as its decoded URL
                // followed by "\|3".
                pendingHistory.add(String.format("%s\\|%s", new String(URLUtil.decode(url.getBytes())), currentHistoryDepth));
                return false;
            }
        });
        // The default handler is set after loading is started and answers bridge messages that
        // match no registered handler name.
        loadPage(webView, appendTimeStamp(url));
        webView.setDefaultHandler(new DefaultHandler());

        TextView textview = (TextView) navBar.findViewById(R.id.txt_title);
        // Titles longer than 10 ems end in an ellipsis.
        textview.setMaxEms(10);
        textview.setEllipsize(TextUtils.TruncateAt.END);

        navBar.setOnIconClickListener(v -> {
            // Steps back in the page unless a load failure set loadingFlag; otherwise asks for a
            // callback result and closes, directly or after 500 ms depending on titleBack.
            if (webView.canGoBack() && !loadingFlag) {
                goBackInWebHistory();
            } else {
                returnCallbackResult();
                if (titleBack) {
                    finish();
                } else {
                    this.webView.postDelayed(this::finishIfPersisting,500);
                }
            }
        });

        // This second listener only requests the callback result and does not close the activity
        // itself.
        navBar.setOnIconClickListeners(v -> returnCallbackResult());
        boolean isShowSearch = getIntent() != null && getIntent().getBooleanExtra("KEY_RIGHT_BLOG_SEARCH", false);
        if (isShowSearch) {
            navBar.setIvOperateIconSecondVisible(true);
            navBar.setOperateIconSecond(R.drawable.icon_v2_blog_search);
        }

        // The search icon loads the blog search page inside this same WebView, so it becomes part
        // of its history.
        navBar.setOnOperateClickListenerSecond(v -> webView.loadUrl(URL.H5_BLOG_SEARCH_PAGE.toH5()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after super.onDestroy; the null check covers an onCreate that failed before
        // binding.
        if (webView != null) webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through web history; only with none left does it request the callback
        // result and let the default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            goBackInWebHistory();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) returnCallbackResult();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calls a page-defined stop() function whenever the activity stops.
        if (webView != null) webView.loadUrl("javascript:stop()");
    }

    /**
     * The bridge data is ignored; the pay screen opens and this activity closes.
     */
    void openCashPay(String data) {
        Intent intent = new Intent();
        intent.setClass(this, CashPayActivity.class);
        startActivity(intent);
        finish();
    }

    void handleLoginResult(String data) {
        // parse H5 login result
        com.alsavia.main.component.helper.WebUtils.INSTANCE.parseH5LoginResult(this, data);
    }

    /**
     * Called from page script as blogdetail.getDetail(json) off the UI thread, so all work is
     * posted to the UI thread. searchable and shareable toggle the two right icons, and a missing
     * key hides its icon; title, key, index and href replace the share title, image, content and
     * link; blogtitle sets the bar title. Input that does not parse as an object is ignored,
     * though fields set before the failure keep their new values.
     */
    public class BlogDetail {
        @JavascriptInterface
        public void getDetail(final String detail) {
            JsBridgeWebActivity.this.runOnUiThread(() -> {
                try {
                JsonParser parser = new JsonParser();  //创建JSON解析器
                JsonObject dataJson = parser.parse(detail).getAsJsonObject();  //创建JsonObject对象
                if (dataJson != null) {
                    if (dataJson.get("searchable") != null && dataJson.get("searchable").getAsBoolean()) {
                        navBar.setIvOperateIconSecondVisible(true);
                    } else {
                        navBar.setIvOperateIconSecondVisible(false);
                    }
                    if (dataJson.get("shareable") != null && dataJson.get("shareable").getAsBoolean()) {
                        navBar.setOperateIconVisible(true);
                    } else {
                        navBar.setOperateIconVisible(false);
                    }
                    if (dataJson.get("title") != null) {
                        title = dataJson.get("title").getAsString();
                    }
                    if (dataJson.get("key") != null) {
                        image = dataJson.get("key").getAsString();
                    }
                    if (dataJson.get("index") != null) {
                        content = dataJson.get("index").getAsString();
                    }
                    if (dataJson.get("href") != null) {
                        share = dataJson.get("href").getAsString();
                    }
                    if (dataJson.get("blogtitle") != null) {
                        navBar.setCenterTitle(dataJson.get("blogtitle").getAsString());
                    }
                }
                } catch (RuntimeException e) {
                    // Payload is not a usable JSON object; keep the current state.
                }
            });
        }
    }

    public class StringGetter {
        @JavascriptInterface
        public String getString() {
            // Returns this fixed marker on every call.
            return "has_vedio";
        }
    }

    /**
     * Shows the share button when the flag is "1" or the start URL is a blog or video page. On
     * click the share link is the WebView's current URL, else the share field, else the start URL;
     * title falls back through navTitle and the page title.
     */
    public void setupShareAction(String flag) {
        if ("1".equals(flag) || com.alsavia.main.component.helper.WebUtils.INSTANCE.isBlogOrVideoUrl(url)) {
            navBar.setOperateIconVisible(true);
            navBar.setOperateIcon(R.drawable.v4_icon_share_forblue);
            navBar.setOnOperateClickListener(p -> {
                final String h5Href = com.alsavia.main.component.helper.WebUtils.INSTANCE.getCurrentUrl(webView);
                String url = CheckUtil.isEmpty(h5Href) ? share : h5Href;
                if (CheckUtil.isEmpty(url)) {
                    url = this.url;
                }
                Intent it = new Intent(JsBridgeWebActivity.this, ShareActivity.class);
                it.putExtra("image", image);
                it.putExtra("share", url);
                it.putExtra("title", com.alsavia.main.component.helper.WebUtils.INSTANCE.resolveTitle(title, navTitle, webView));
                it.putExtra("content", com.alsavia.main.component.helper.WebUtils.INSTANCE.resolveTitle(content, null, webView));
                startActivity(it);
                this.overridePendingTransition(R.anim.activity_from_center, 0);
            });
        }
    }


    public class AndroidWebUtils {

        @JavascriptInterface
        public void goBack(String p) {
            JsBridgeWebActivity.this.finish();
        }

        @JavascriptInterface
        // 外部浏览器打开指定的链接
        public void openAppBrowser(String link) {
            AndUtil.openBrowser(getActivity(), link);
        }
    }

    /**
     * Gives the title equal left and right padding large enough to clear the widest icon side, so
     * the text stays centred. Example on a 1080-wide screen: a first right icon at x=980 gives
     * 100, a left icon at x=0 with width 120 gives 120, and padding becomes 120 on both sides.
     * Nothing changes when the needed views are missing or the result is not positive.
     */
    private void adjustTitlePadding(NavigateBar navigateBar) {
        TextView titleText = navigateBar.findViewById(R.id.txt_title);
        ImageView leftIcon = navigateBar.findViewById(R.id.navigate_bar_left_icon);
        ImageView rightIcon = navigateBar.findViewById(R.id.navigate_bar_right_second_icon);
        ImageView firstRightIcon = navigateBar.findViewById(R.id.navigate_bar_right_icon);

        if (titleText == null || leftIcon == null || rightIcon == null) return;
        int left = 0;
        if (rightIcon.getDrawable() != null && ((View) rightIcon.getParent()).getVisibility() == View.VISIBLE) {
            left = ViewUtils.INSTANCE.getScreenX(rightIcon) + rightIcon.getMeasuredWidth();
        } else {
            if (firstRightIcon != null && firstRightIcon.getDrawable() != null && ((View) firstRightIcon.getParent()).getVisibility() == View.VISIBLE) {
                left = DensityUtils.getScreenWidth(this) - ViewUtils.INSTANCE.getScreenX(firstRightIcon);
            }
        }
        int width = 0;

        if (leftIcon.getDrawable() != null && leftIcon.getVisibility() == View.VISIBLE) {
            width = ViewUtils.INSTANCE.getScreenX(leftIcon) + leftIcon.getMeasuredWidth();
        }
        left = Math.max(width, left);
        if (left <= 0) return;
        titleText.setPadding(left, titleText.getPaddingTop(), left, titleText.getPaddingBottom());
    }


}
