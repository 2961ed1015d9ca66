/*
 * Shows an H5 page in a bridge-enabled WebView and sets it up from intent extras. The navigation
 * bar's back, share and search icons follow the state of the page. The back key and the back icon
 * step through WebView history first. Once history is used up, handleResultAndFinish asks the page
 * for a tax or loan result, stores it as the activity result, and finishes. The page calls into
 * native code through the goHome and onH5LoginResult bridge handlers and the blogdetail JavaScript
 * interface. That interface rewrites the title, image, content and share fields that the share
 * button reads at click time.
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
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.app.R;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.share.ShareActivity;
import com.android.app.util.AliUtils;
import com.android.lib.CenterPlug;
import com.android.lib.utils.AndUtil;
import com.android.lib.utils.TextTool;
import com.android.lib.view.NavigateBar;
import com.android.volley.VolleyError;
import com.android.lib.annotation.Initialize;
import com.alsavia.main.component.helper.WebUtils;
import com.braledex.network.LoginManager;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.store.NetStore;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jsbridge.BridgeWebView;
import com.jsbridge.BridgeWebViewClient;
import com.jsbridge.DefaultHandler;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

public class FeedbackWebActivity extends BaseWebActivity {
    @Initialize BridgeWebView webView;
    String url;
    /**
     * When true, the back icon finishes at once after handleResultAndFinish once history runs out.
     * When false, it finishes after a 500 ms delay, and only if isPersisting still holds.
     */
    boolean titleBack = true;
    String navTitle;
    String isShare;
    String title;
    String image;
    String content;
    String share;
    String rightUrl;
    String rightTitle;
    boolean rightBrowser = false;
    private NetWaitDialog waitDialog;
    /**
     * Set by goBackInWebView to the URL being left. shouldOverrideUrlLoading uses it to spot a
     * page asking to load that URL again.
     */
    private String lastUrl;
    boolean rightClick = false;
    @Initialize NavigateBar navigateBar;

    private void finishIfPersisting() {
        // Bridge callbacks and delayed posts route through here, so they finish only while the
        // inherited isPersisting check passes.
        if (isPersisting()) {
            finish();
        }
    }

    /**
     * 在网页中回退，并记录回退前的地址和位置
     */
    private void goBackInWebView() {
        WebBackForwardList list = webView.copyBackForwardList();
        // historyIndex and lastUrl are only updated when there is an earlier entry. At index 0 the
        // stored values stay as they were.
        if (list.getCurrentIndex() > 0) {//可回退
            if (list.getSize() >= 2) {//数量足够大
                lastUrl = list.getItemAtIndex(list.getCurrentIndex()).getUrl();
            }
            historyIndex = list.getCurrentIndex();
        }
        webView.goBack();
        // Hides the back icon once the step back reaches the first history entry.
        if (!webView.canGoBack()) {
            navigateBar.setIconVisible(View.GONE);
        }
    }

    /**
     * The history position before the last in-page back step. It feeds the jump offset in
     * shouldOverrideUrlLoading.
     */
    private int historyIndex;

    @Override
    public void finish() {
        // Lets the base class act before every finish path, including the delayed and
        // bridge-triggered ones.
        onBeforeFinish();
        super.finish();
    }

    /**
     * 根据token登陆
     *
     * @param tokenJson 信息
     */
    void loginWithToken(String tokenJson) {
        // Empty or null data from the page is ignored.
        if (TextTool.isEmptyOrNull(tokenJson)) {
            return;
        }
        try {
            // Expects an object with a "param" object that holds both authenticate headers. A
            // missing part throws, and the surrounding catch swallows it, so nothing changes.
            JSONObject json = JSON.parseObject(tokenJson);
            String wwwAuthenticate = json.getJSONObject("param").getString("Www-Authenticate");
            String xWwwAuthenticate = json.getJSONObject("param").getString("X-Www-Authenticate");
            TokenManager.setTokens(xWwwAuthenticate, wwwAuthenticate);
            // The dialog is created before the account request and dismissed in both callbacks.
            waitDialog = NetWaitDialog.createCancelableInActivity(waitDialog, FeedbackWebActivity.this);
            ServiceUtils.requestAuto(URL.ACCOUNT_INFO_V3.toString(), JsonObject.class, new ResponseListener<JsonObject>() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    // A failed account fetch clears the stored tokens and leaves the user logged
                    // out.
                    TokenManager.cleanAll();
                    NetWaitDialog.dismissSafely(waitDialog);
                    LoginManager.logout();
                    UserStore.setLoginState(false);
                }

                @Override
                public void onSuccessResponse(JsonObject response) {
                    NetWaitDialog.dismissSafely(waitDialog);
                    try {
                        NetStore.storeMyAccount(response);
                        UserStore.setLoginState(true);
                        UserStore.setLoginType("login_type_token");
                        CenterPlug.sendLoginChange(true);
                    } catch (Exception e) {
                        // A failure while storing the account takes the same logout path as a
                        // network error.
                        onErrorResponse(null);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    //设置分享并处理操作
    public void setupShareOperate(String share) {
        // Only the exact value "share" installs the share icon. It also replaces any operate
        // listener set earlier in onCreate.
        if ("share".equals(share)) {
            navigateBar.setOperateIcon(R.drawable.icon_add);
            navigateBar.setOnOperateClickListener(v -> {
                    Intent intent = new Intent(FeedbackWebActivity.this, ShareActivity.class);
                    // The fields are read when the click happens, so updates from
                    // BlogDetail.getDetail show up in the share.
                    intent.putExtra("title", title);
                    intent.putExtra("image", image);
                    intent.putExtra("content", content);
                    intent.putExtra("share", FeedbackWebActivity.this.share);
                    startActivity(intent);
                    overridePendingTransition(com.android.app.R.anim.push_bottom_in, 0);
            });
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_webview_operate);
        findAllViewByRId(R.id.class);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");//网址
        titleBack = intent.getBooleanExtra("titleBack", true);//左上角按钮直接返回
        navTitle = intent.getStringExtra("navTitle");//标题
        isShare = intent.getStringExtra("isShare");
        title = intent.getStringExtra("title");
        image = intent.getStringExtra("image");
        content = intent.getStringExtra("content");
        share = intent.getStringExtra("share");
        rightUrl = intent.getStringExtra("rightUrl");
        rightTitle = intent.getStringExtra("rightTitle");
        rightClick = intent.getBooleanExtra("rightClick", false);
        rightBrowser = intent.getBooleanExtra("rightBrowser", false);//true:浏览器打开，false:H5
        // The operate button first syncs rightUrl through AppSynH5Tools. The resulting address
        // then opens in the browser or in a new WebActivity with sharing off.
        if (rightClick) {
            navigateBar.setOperateTitle(rightTitle);
            navigateBar.setOperateIconVisible(true);
            navigateBar.setOnOperateClickListener(v -> AppSynH5Tools.sync(getSupportFragmentManager(), rightUrl, http -> {
                if (rightBrowser) {
                    AndUtil.openBrowser(getActivity(), http);
                } else {
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), WebActivity.class);
                    intent1.putExtra("url", http);
                    intent1.putExtra("navTitle", rightTitle);
                    intent1.putExtra("isShare", "0");
                    startActivity(intent1);
                }
            }));
        }
        // setMixedContentMode exists only from API 21, so older devices keep their platform
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setDomStorageEnabled(true); // 启动DomStorage
        navigateBar.setIconVisible(View.GONE);
        navigateBar.setCenterTitle(navTitle);
        webView.setWebChromeClient(new CustomChromeClient(createProgressBar(webView)));
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts see these objects as window.stringGetter and window.blogdetail.
        webView.addJavascriptInterface(new StringGetter(), "stringGetter");
        webView.addJavascriptInterface(new BlogDetail(), "blogdetail");
        // The page can close the activity or log the user in through these bridge handlers.
        webView.registerHandler("goHome", (data, callback) -> finishIfPersisting());
        webView.registerHandler("onH5LoginResult", (data, callback) -> loginWithToken(data));
        // Runs after the rightClick setup, so for isShare "share" the share listener wins over the
        // rightClick one.
        setupShareOperate(isShare);
        webView.setWebClientListener(new BridgeWebViewClient.BridgeWebClientListener() {
            @Override
            public void onPageStarted() {
            }

            @Override
            public void onPageFinished() {
                if (webView.canGoBack()) {
                    navigateBar.setIconVisible(View.VISIBLE);
                }
                String loadTitle = webView.getTitle();//网页标题
                // The page's own title is used only when no title came from the intent or from
                // BlogDetail.
                if (TextTool.isEmptyOrNull(FeedbackWebActivity.this.title) && TextTool.isNotEmpty(loadTitle)) {
                    navigateBar.setCenterTitle(loadTitle);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Telephone links open the dialer instead of loading in the WebView.
                if (WebUtils.isTelLink(url)) {
                    WebUtils.dialPhone(webView.getContext(), url);
                    return true;
                }
                WebView.HitTestResult hit = FeedbackWebActivity.this.webView.getHitTestResult();
                String extra = hit != null && hit.getExtra() != null ? hit.getExtra() : "";
                // Taps on an anchor whose hit text contains the tech-feedback label, and loads of
                // the help floor-1 URL, both go to the native feedback screen instead of loading.
                boolean isTechFeedback = hit != null && WebView.HitTestResult.SRC_ANCHOR_TYPE == hit.getType() && extra.contains("技术反馈");
                boolean isHelpPage = url != null && url.contains("help/index?floor=1");
                if (isTechFeedback || isHelpPage) {
                    AliUtils.initFeedback();
                    return true;
                }
                // 在webview中回退
                if (lastUrl != null && lastUrl.equals(url)) {
                    // Jumps by size - historyIndex - 2 entries, where positive moves forward. For
                    // example, with 5 entries and historyIndex 1, the jump is 2 steps instead of a
                    // fresh load.
                    webView.goBackOrForward(webView.copyBackForwardList().getSize() - historyIndex - 2);
                    return true;
                }
                int type = (hit == null) ? 0 : hit.getType();
                // A load with no hit test result, such as a redirect, does not reveal the back
                // icon.
                if (WebView.HitTestResult.UNKNOWN_TYPE != type) {// 非重定向加载时显示返回按钮
                    navigateBar.setIconVisible(View.VISIBLE);
                }
                return false;
            }

            @Override
            public boolean onReceivedSslError(SslErrorHandler handle) {
                // Any certificate error cancels the load instead of proceeding.
                handle.cancel();
                return true;
            }

            @Override
            public void onReceivedError() {
            }
        });
        loadPage(webView, url);
        webView.setDefaultHandler(new DefaultHandler());
        TextView centerTitleTextView = navigateBar.findViewById(R.id.tvCenterTitle);
        // Caps the centre title at 10 ems and ends it with an ellipsis, so long page titles don't
        // push the icons aside.
        centerTitleTextView.setMaxEms(10);
        centerTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        navigateBar.setOnIconClickListener(v -> {
            // With no history left, handleResultAndFinish runs first. Its "tax" and "loan" paths
            // finish only in their asynchronous callbacks.
            if (!webView.canGoBack()) {
                handleResultAndFinish();
                if (titleBack) {
                    finish();
                } else {
                    // The delay gives the page's result callback time to arrive before
                    // finishIfPersisting is tried.
                    webView.postDelayed(FeedbackWebActivity.this::finishIfPersisting, 500);
                }
            } else {
                goBackInWebView();
            }
        });
        navigateBar.setOnIconClickListeners(v -> handleResultAndFinish());
        // The second operate icon loads the blog search page in place. BlogDetail controls whether
        // it is visible.
        navigateBar.setOnOperateClickListenerSecond(v -> webView.loadUrl(URL.H5_BLOG_SEARCH_PAGE.toH5()));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // Releases the WebView's resources when the activity goes away.
            webView.destroy();
        }
    }

    public class BlogDetail {
        @JavascriptInterface
        public void getDetail(final String result) {
            // JavaScript interface calls arrive off the main thread, so all view and field updates
            // are posted to the UI thread.
            FeedbackWebActivity.this.runOnUiThread(() -> {
                try {
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(result).getAsJsonObject();
                if (null != object) {
                    // A missing or false "searchable" hides the search icon. "shareable" works the
                    // same way for the share icon.
                    if (object.get("searchable") != null && object.get("searchable").getAsBoolean()) {
                        navigateBar.setIvOperateIconSecondVisible(true);
                    } else {
                        navigateBar.setIvOperateIconSecondVisible(false);
                    }
                    if (object.get("shareable") != null && object.get("shareable").getAsBoolean()) {
                        navigateBar.setOperateIconVisible(true);
                    } else {
                        navigateBar.setOperateIconVisible(false);
                    }
                    if (object.get("title") != null) {
                        // Each key present overwrites its field, and absent keys leave the field
                        // as it was. "key" supplies the image and "index" supplies the content.
                        title = object.get("title").getAsString();
                    }
                    if (object.get("key") != null) {
                        image = object.get("key").getAsString();
                    }
                    if (object.get("index") != null) {
                        content = object.get("index").getAsString();
                    }
                    if (object.get("href") != null) {
                        share = object.get("href").getAsString();
                    }
                    if (object.get("blogtitle") != null) {
                        navigateBar.setCenterTitle(object.get("blogtitle").getAsString());
                    }
                }
                } catch (RuntimeException e) {
                    // Payload is not a usable JSON object; keep the current state.
                }
            });
        }
    }

    /**
     * 回传网页计算结果后结束页面
     */
    void handleResultAndFinish() {
        // The literal "null" keeps the switch argument non-null when no "from" extra is given. It
        // falls through to the default case.
        String from = "null";
        Intent intent = getIntent();
        if (intent != null) {
            String fromTemp = getIntent().getStringExtra("from");
            if (!TextTool.isEmptyOrNull(fromTemp)) {
                from = fromTemp;
            }
        }
        switch (from) {
            case "tax":
                // Asks the page's getResult handler for data. A non-empty reply becomes result
                // code 209 with extra "getResult", and the activity finishes either way.
                webView.callHandler("getResult", null, data -> {
                    if (!TextUtils.isEmpty(data)) {
                        Intent i1 = new Intent();
                        i1.putExtra("getResult", data);
                        setResult(209, i1);
                    }
                    finishIfPersisting();
                });
                break;
            case "loan":
                // Works like the tax case, with the getLoan handler and result code 208.
                webView.callHandler("getLoan", null, data -> {
                    if (!TextUtils.isEmpty(data)) {
                        Intent i1 = new Intent();
                        i1.putExtra("getLoan", data);
                        setResult(208, i1);
                    }
                    finishIfPersisting();
                });
                break;
            default:
                finish();
                break;
        }
    }

    public class StringGetter {
        @JavascriptInterface
        public String getString() {
            // Returns a fixed string to page scripts calling stringGetter.getString().
            return "has_vedio";
        }
    }

    @Override protected void onStop() {
        super.onStop();
        if (webView != null) {
            // Calls the page's stop() function, if it defines one, whenever the activity stops.
            webView.loadUrl("javascript:stop()");
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks WebView history while any exists, and consumes the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            goBackInWebView();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Without history, the page result is requested and the key is still passed to the
            // superclass.
            handleResultAndFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
