/*
 * Hosts a JsBridge WebView that returns results from an H5 flow to the screen that opened it.
 * onCreate reads the url, titles, share fields and right-button options from the Intent and
 * registers the bridge handlers gotoPay, onH5LoginResult and goHome, along with the two JavaScript
 * interfaces. When no web history is left, the back icon or back key calls returnResult, which
 * picks an action from the Intent's "from" extra. For "loan" or "tax" it asks the page for a value
 * and puts it into the activity result. Back navigation uses the same previousUrl and historyIndex
 * bookkeeping as WebActivity.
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

import com.android.app.R;
import com.android.app.activity.charge.CashPayActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.share.ShareActivity;
import com.android.app.databinding.ActivityJsbridgeWebviewBinding;
import com.android.lib.utils.AndUtil;
import com.android.lib.utils.TextTool;
import com.android.lib.view.NavigateBar;
import com.alsavia.main.component.helper.WebUtils;
import com.alsavia.ui.base.CustomChromeClient;
import com.braledex.network.net.URL;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jsbridge.BridgeWebView;
import com.jsbridge.BridgeWebViewClient;
import com.jsbridge.DefaultHandler;

/**
 * 与H5通讯界面
 * <p>
 * 用于本地App与H5的交互
 */

public class WebResultActivity extends BaseWebActivity {

    private ActivityJsbridgeWebviewBinding binding;

    BridgeWebView webView;

    private CustomChromeClient chromeClient;

    NavigateBar navigateBar;// 顶部结构条，包含有返回键，屏幕标题，右侧按钮

    String url;
    // 回退键按的时候回退到上一页
    boolean titleBack = true;
    // 右侧按钮是否通过浏览器打开
    boolean rightBrowser = false;
    // 是否存在右侧按钮
    boolean rightClick = false;
    String navTitle;
    String isShare;
    String title;
    String image;
    String content;
    String share;

    String rightUrl;

    String rightTitle;

    /**
     * Written by goBackInHistory and read by shouldOverrideUrlLoading, so a URL that reopens the
     * page just left is skipped.
     */
    private int historyIndex;
    private String previousUrl;

    /**
     * Closes the screen only when isPersisting() from the base class returns true. Otherwise the
     * activity stays open.
     */
    private void finishIfPersisting() {
        if (isPersisting()) {
            finish();
        }
    }

    /**
     * Records the current entry before goBack(), so previousUrl names the page being left. Once no
     * history remains, the back icon is hidden.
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

        if (!webView.canGoBack()) {
            navigateBar.setIconVisible(View.GONE);
        }
    }


    /**
     * Asks the page for a result that matches the caller and stores it with setResult before a
     * possible close.
     */
    void returnResult() {
        // The literal "null" default keeps the switch from getting a null string, which would
        // throw. A missing or empty extra lands in the default case.
        String from = "null";
        Intent intent = getIntent();
        if (intent != null) {
            String tempFrom = getIntent().getStringExtra("from");
            from = TextTool.isEmptyOrNull(tempFrom) ? from : tempFrom;// 来自
        }

        switch (from) {
            case "loan":
                // The page answers through the bridge. A non-empty answer becomes the result under
                // code 208; "tax" does the same under code 209. Either way finishIfPersisting runs
                // in the callback.
                webView.callHandler("getLoan", null, s -> {
                    if (!TextUtils.isEmpty(s)) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("getLoan", s);
                        setResult(208, intent1);
                    }
                    finishIfPersisting();
                });
                break;
            case "tax":
                webView.callHandler("getResult", null, s -> {
                    if (!TextUtils.isEmpty(s)) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("getResult", s);
                        setResult(209, intent1);
                    }
                    finishIfPersisting();
                });
                break;

            // Unknown callers get no result data, and the screen closes at once.
            default:
                finish();
                break;
        }
    }

    /**
     * Clears the web cache, then closes right away with no delay.
     */
    @Override
    public void finish() {
        clearWebCache();
        super.finish();
    }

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
        binding = ActivityJsbridgeWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        navigateBar = binding.navigateBar;
        webView = binding.webView;
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // Defaults to true, so the back icon closes the screen right away unless the caller asks
        // otherwise.
        titleBack = intent.getBooleanExtra("titleBack", true);// 设置默认为返回上一步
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

        // The right-hand button appears only when rightClick is set. It shows rightTitle and opens
        // rightUrl.
        if (rightClick) {
            navigateBar.setOperateTitle(rightTitle);
            navigateBar.setOperateBlueColor();
            navigateBar.setOnOperateClickListener(v -> {
                // The URL given to the callback is opened in the external browser when
                // rightBrowser is set. Otherwise it opens in a new WebActivity.
                AppSynH5Tools.sync(getSupportFragmentManager(), rightUrl, url -> {
                    if (rightBrowser) {
                        AndUtil.openBrowser(getActivity(), url);
                    } else {
                        Intent intent1 = new Intent();
                        intent1.setClass(getActivity(), WebActivity.class);
                        intent1.putExtra("url", url);
                        intent1.putExtra("navTitle", rightTitle);
                        // "0" does not guarantee that no share button appears, because WebActivity
                        // still shows it for blog or video URLs.
                        intent1.putExtra("isShare", "0");
                        startActivity(intent1);
                    }
                });
            });
        }

        // The mixed-content setting exists only from API 21. From then on, http resources are
        // blocked on https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setDomStorageEnabled(true);
        navigateBar.setIconVisible(View.GONE);
        navigateBar.setCenterTitle(navTitle);
        chromeClient = new CustomChromeClient(createProgressBar(webView));
        adjustTextZoom(webView);
        webView.setWebChromeClient(chromeClient);

        // 允许js自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用js调用
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach these objects as window.stringGetter and window.blogdetail, alongside
        // the bridge handlers below.
        webView.addJavascriptInterface(new StringGetter(), "stringGetter");
        webView.addJavascriptInterface(new BlogDetail(), "blogdetail");

        // Opens the cash-pay screen and closes this one. The data string is not forwarded.
        webView.registerHandler("gotoPay", (data, function) -> {
            // 跳转收银台
            gotoCashPay(data);
        });


        // Hands the login payload and this activity to the shared parser.
        webView.registerHandler("onH5LoginResult", (data, function) -> {
            handleLoginResult(data);
        });

        // Closes the screen only if isPersisting() allows it.
        webView.registerHandler("goHome", (data, function) -> finishIfPersisting());

        // When the flag is "1", this sets the share icon and the click listener on the operate
        // button, which the right-button setup above also uses.
        initShare(isShare);
        webView.setWebClientListener(new BridgeWebViewClient.BridgeWebClientListener() {

            @Override
            public void onPageStarted() {

            }

            @Override
            public void onPageFinished() {
                // Shows the back icon once a loaded page has history.
                if (webView.canGoBack())// 更新icon的状态
                    navigateBar.setIconVisible(View.VISIBLE);

                // The document title is used only when no title came from the Intent or from
                // BlogDetail.
                String fromWebPageTitle = webView.getTitle();
				if (TextTool.isEmptyOrNull(title) && TextTool.isNotEmpty(fromWebPageTitle)) {
					navigateBar.setCenterTitle(fromWebPageTitle);
				}
            }

            @Override
            public void onReceivedError() {

            }

            @Override
            public boolean onReceivedSslError(SslErrorHandler handler) {
                // Cancels every certificate error, so the page is not loaded past a failed TLS
                // check.
                handler.cancel();
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (WebUtils.isTelLink(url)) {
                    WebUtils.dialPhone(view.getContext(), url);
                    return true;
                }

                WebView.HitTestResult hitTestResult = webView.getHitTestResult();

                // 判断当前的url地址是否执行过列表前进操作，如果执行过的话，则进行回滚网页
                if (null != previousUrl && previousUrl.equals(url)) {
                    // Example: the history has 4 entries and the user went back from index 3 to 2,
                    // so historyIndex = 3. A request for the page just left moves 4 - 3 - 2 = -1
                    // steps, to index 1.
                    view.goBackOrForward((view.copyBackForwardList().getSize() - historyIndex) - 2);
                    return true;
                }

                int type = hitTestResult == null ? WebView.HitTestResult.UNKNOWN_TYPE : hitTestResult.getType();
                // Unlike WebActivity, this class only shows the back icon for a known hit type. It
                // returns false so that the bridge WebView performs the load itself.
                if (type != WebView.HitTestResult.UNKNOWN_TYPE)
                    navigateBar.setIconVisible(View.VISIBLE);
                return false;
            }
        });

        // Loads the page after the listener is set, so the first page load goes through it.
        loadPage(webView, url);
        // Installed after loadPage is called. Bridge messages sent without a handler name go to
        // this DefaultHandler.
        webView.setDefaultHandler(new DefaultHandler());

        TextView textView = navigateBar.findViewById(R.id.tv_navi_bar_title);
        textView.setMaxEms(10);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // With no history left, the back icon sends the result first. It then closes at once when
        // titleBack is true, or after 500 ms through finishIfPersisting when it is false.
        navigateBar.setOnIconClickListener(v -> {
            if (!webView.canGoBack()) {
                returnResult();
                if (titleBack) {
                    finish();// 在titleBack 为 true 时，回退到上一页
                } else {
                    // The 500 ms delay gives the bridge callback started by returnResult time to
                    // run before the close check.
                    webView.postDelayed(() -> finishIfPersisting(), 500);
                }
            } else {
                goBackInHistory();// 有网页时回退到上一页
            }
        });

        // The secondary icon only runs returnResult. For "loan" and "tax" the close then depends
        // on isPersisting().
        navigateBar.setOnIconClickListeners(v -> returnResult());
        navigateBar.setOnOperateClickListenerSecond(view -> {
            // The second operate icon, shown when BlogDetail reports searchable, opens the H5 blog
            // search page in place.
            webView.loadUrl(URL.H5_BLOG_SEARCH_PAGE.toH5());
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()
        ) {
            goBackInHistory();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) returnResult();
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
     * Starts the cash-pay activity with no extras, then closes this screen.
     */
    void gotoCashPay(String payParams) {
        Intent intent = new Intent();
        intent.setClass(this, CashPayActivity.class);
        startActivity(intent);
        finish();
    }

    void handleLoginResult(String loginParams) {
        com.alsavia.main.component.helper.WebUtils.INSTANCE.parseH5LoginResult(this, loginParams);
    }

    /**
     * 调用本地h5方法
     */
    public class StringGetter {
        @JavascriptInterface
        public String getString() {
            return "has_vedio";
        }
    }

    /**
     * 获取博客的详情
     */
    public class BlogDetail {
        @JavascriptInterface
        public void getDetail(final String detailJson) {
            // @JavascriptInterface methods run on a WebView background thread, so the parsed
            // payload is applied on the UI thread.
            runOnUiThread(() -> {
                try {
                JsonParser jsonParser = new JsonParser();
                JsonObject json = jsonParser.parse(detailJson).getAsJsonObject();
                if (json != null) {
                    // A missing or false searchable or shareable flag hides that icon, so each
                    // call sets the visibility of both icons.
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

                    // Fields that are present overwrite the share data: title, key as the image,
                    // index as the content, and href as the link. Absent fields keep their earlier
                    // values.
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
            });
        }
    }

    public void initShare(String shareFlag) {
        // String.valueOf(1) is "1", so only that exact flag turns sharing on here. There is no
        // blog or video URL check.
        if (String.valueOf(1).equals(shareFlag)) {
            navigateBar.setOperateIcon(R.drawable.btn_share_normal);
            navigateBar.setOnOperateClickListener(view -> {

                // 分享按钮的点击事件
                Intent intent = new Intent(this, ShareActivity.class);
                // The fields are read at tap time with no fallbacks. Values never set by the
                // Intent or by BlogDetail reach ShareActivity as null.
                intent.putExtra("title", title);
                intent.putExtra("image", image);
                intent.putExtra("content", content);
                intent.putExtra("share", share);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open_bottom_into, 0);
            });
        }
    }

}
