/*
 * Shows a house tax estimate for the property described in the fragment arguments. For ordinary
 * and non-residential types it fills an H5 calculator URL from those arguments and loads it into
 * an embedded bridge web view; the use-rights type shows a separate panel and loads nothing. The
 * tax button opens the full calculator in JsBridgeWebActivity, and a result returned from it (code
 * 209) replaces both the embedded page and the URL reopened next time. The fields nonResident,
 * matchIndex and resultUrl carry state between these steps, so the URL builders depend on
 * onViewCreated having run first.
 */
package com.android.app.fragement.house;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.R;
import com.android.app.activity.set.JsBridgeWebActivity;
import com.android.app.activity.set.ShareWebDialog;
import com.android.app.util.PriceFormatter;
import com.android.lib.base.BaseFragment;
import com.android.lib.util.DensityUtil;
import com.android.lib.util.TextFormatter;
import com.braledex.network.ServerConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jsbridge.BridgeWebView;
import com.jsbridge.BridgeWebViewClient;

public class HouseTaxFragment extends BaseFragment {
    @BindView(R.id.webView)
    BridgeWebView mWebView;
    @BindView(R.id.user_house_rl)
    RelativeLayout userHouseRl;
    @BindView(R.id.using_house_ll)
    LinearLayout usingHouseParentLl;
    @BindView(R.id.tv_using_rights_house_service)
    TextView tvUsingRightsHouseService;
    @BindView(R.id.tv_jumpSHTaxRule)
    TextView tvJumpSHTaxRule;
    @BindView(R.id.tv_tax_title)
    TextView tvTaxTitle;
    private ProgressBar progressBar;
    String currentUrl;
    /**
     * Candidate feature ids; the position of the first one found in the "feature" argument is what
     * gets sent, not the id itself.
     */
    int[] featureCodes = {};
    /**
     * Counts up from 0 inside buildLoadUrl and is set to -1 when no id matched; openResultPage
     * reuses whatever value is left.
     */
    int matchIndex = 0;
    final int mode = 1;
    /**
     * 是否非住宅
     **/
    private boolean nonResident = false;

    /**
     * 是否收到回调结果
     **/

    boolean resultReceived = false;
    /**
     * The six %s slots are filled in order with loopLine, totalPric1, totalArea, the feature
     * index, bidPrice and type. Type "1" is used for the embedded page and "0" for the full result
     * page.
     */
    final String taxUrlTemplate = ServerConfig.getInstance().getH5Host() + "/html/taxation/?loopLine=%s&totalPric1=%s&totalArea=%s&feature=%s&bidPrice=%s&type=%s";
    /**
     * Full-page URL opened by the tax button; it is either built from the arguments or taken from
     * a returned result.
     */
    String resultUrl;
    private TextView errorView;
    private TextView tipView;
    final String placeholder  ="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_house_tax, null);
        // Binding happens before the view is returned, so the @BindView fields are set by the time
        // onViewCreated runs.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These three views are not bound by Butter Knife, so they are looked up here and must
        // exist in fragment_house_tax.
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
        errorView = (TextView) getView().findViewById(R.id.view_error);
        tipView = (TextView) getView().findViewById(R.id.tv_tips);
        // With no arguments nothing is loaded, and the tax button never gets a listener.
        if (getArgs() != null) {
            switch (getArgs().getString("useType", "")) {
                case "使用权房":
                    userHouseRl.setVisibility(View.GONE);
                    usingHouseParentLl.setVisibility(View.VISIBLE);
                    tvTaxTitle.setVisibility(View.GONE);
                    break;
                case "非住宅":
                    nonResident = true;
                    // The non-resident flag is appended after formatting because the template has
                    // no useType slot. nonResident must be set first, since openResultPage and
                    // jumpSHTaxRule read it later.
                    currentUrl = buildLoadUrl();
                    currentUrl += "&useType=1";
                    // Lets the rule link wrap its text with 4dp of bottom padding, and fixes the
                    // web view at 140dp tall.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvJumpSHTaxRule.getLayoutParams();
                    layoutParams.height =RelativeLayout.LayoutParams.WRAP_CONTENT;
                    int size = DensityUtil.dp2px(getContext(), 4);
                    tvJumpSHTaxRule.setPadding(0,0,0,size);
                    tvJumpSHTaxRule.setLayoutParams(layoutParams);
                    tvJumpSHTaxRule.setText(placeholder);
                    ViewGroup.LayoutParams params = mWebView.getLayoutParams();
                    params.height = DensityUtil.dp2px(getContext(), 140);
                    mWebView.setLayoutParams(params);
                    initWebView();
                    break;
                default:
                    currentUrl = buildLoadUrl();
                    initWebView();
                    break;
            }

        }
    }

    private String buildLoadUrl() {
        // matchIndex 记录命中的特征在列表中的下标，未命中时为 -1
        int featureId = -1 ;
        // Example: with feature "3|7" and featureCodes {5, 7}, id 5 misses and matchIndex becomes
        // 1. Id 7 then hits and the loop breaks, so feature=1 is sent. With the array empty as
        // initialised, the loop does not run.
        for (int id : featureCodes) {
            if (containsFeature(String.valueOf(id))) {
                featureId = id;
                break;
            } else {
                matchIndex++;
            }
        }
        if (featureId == -1) {
            matchIndex = -1;
        }

        String bidPrice = TextFormatter.toDouble(getArgs().getString("bidPrice"))==0 ? "":getArgs().getString("bidPrice");
        return String.format(taxUrlTemplate, getArgs().getString("loopLine"), PriceFormatter.format(getArgs().getString("totalPric1")), PriceFormatter.format(getArgs().getString("totalArea")), String.valueOf(matchIndex), PriceFormatter
                .format(bidPrice), "1");
    }

    private void initWebView() {
        mWebView.getSettings().setTextZoom(95);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The name "java_obj" must match the script injected in onPageFinished.
        mWebView.addJavascriptInterface(new JsSourceBridge(), "java_obj");
        mWebView.loadUrl(currentUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebClientListener(new BridgeWebViewClient.BridgeWebClientListener() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false leaves navigation inside this web view instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageStarted() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished() {
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                // After every load, the page passes its own HTML to JsSourceBridge.getSource,
                // which triggers a remeasure.
                mWebView.loadUrl("javascript:window.java_obj.getSource(document.documentElement.outerHTML);void(0)");
            }

            @Override
            public void onReceivedError() {
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onReceivedSslError(SslErrorHandler handler) {
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // Tapping the error view retries the current URL.
        errorView.setOnClickListener(v ->mWebView.loadUrl(currentUrl));
        // The tax button is wired only here, so it does nothing in the use-rights case, where the
        // web view is never initialised.
        getView().findViewById(R.id.tv_to_tax).setOnClickListener(v ->openResultPage());
    }

    private void openResultPage() {
        // A URL returned by the calculator page is reused as is. Otherwise the URL is rebuilt from
        // the arguments with type "0".
        if (resultReceived && !TextUtils.isEmpty(resultUrl)) {
        } else {
            String bidPrice = TextFormatter.toDouble(getArgs().getString("bidPrice"))==0 ? "":getArgs().getString("bidPrice");
            resultUrl =taxUrlTemplate;
            resultUrl = String.format(resultUrl, getArgs().getString("loopLine"), PriceFormatter.format(getArgs().getString("totalPric1")), PriceFormatter
                    .format(getArgs().getString("totalArea")), String.valueOf(matchIndex), PriceFormatter.format(bidPrice), "0");
            resultUrl += nonResident ? "&useType=1" : "";
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), JsBridgeWebActivity.class);
        intent.putExtra("url", resultUrl);
        intent.putExtra("titleBack", false);
        intent.putExtra("navTitle", "");
        intent.putExtra("title", "");
        intent.putExtra("isShare","0");
        // Request code 1009 is the one onActivityResult looks for.
        startActivityForResult(intent, 1009);
    }

    private boolean containsFeature(String featureName) {
        boolean isContain = false;
        String feature = getArgs().getString("feature");
        // An empty name or a missing "feature" argument never matches.
        if (TextUtils.isEmpty(featureName) || (feature == null)) {
            return isContain;
        } else {
            // The pipe is escaped because split takes a regex. Matching is exact per segment, so
            // "37" does not match "3|7".
            String[] features = feature.split("\\|");
            for (String f : features) {
                if (f != null && f.equals(featureName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 使用权房规则
     */
    @OnClick(R.id.tv_using_rights_house_service)
    public void usingRightsService() {
        // ShareWebDialog hands the chosen URL back to this callback, which opens it under the
        // use-rights title.
        ShareWebDialog.show(getChildFragmentManager(),
                ServerConfig.getInstance().getServiceUrl() + "",(url -> {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), JsBridgeWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("titleBack", false);
                    intent.putExtra("navTitle", "使用权房交易说明");
                    intent.putExtra("title", "使用权房交易说明");
                    startActivity(intent);
                }));
    }

    /**
     * 上海税率规则
     */
    @OnClick(R.id.tv_jumpSHTaxRule)
    public void jumpSHTaxRule() {
        String depth = nonResident ?"": "";
        String title = nonResident ? "":"上海现行二手房税费规则";
        // For non-residential properties the title is left blank.
        ShareWebDialog.show(getChildFragmentManager(),
                ServerConfig.getInstance().getH5Host()+ depth,(url -> {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), JsBridgeWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("titleBack", false);
                    intent.putExtra("navTitle", title);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored, whatever its codes.
        if (data == null) {
            return;
        }
        if (requestCode == 1009) {
            // Only result code 209 carries a "getResult" JSON payload with a "url" member.
            if (resultCode == 209) {
                String result = data.getStringExtra("getResult");
                if (!TextUtils.isEmpty(result)) {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(data.getStringExtra("getResult")).getAsJsonObject();
                    resultReceived = true;
                    try {
                        String url = json.get("url").getAsString();
                        // URLs whose host differs from the H5 host are dropped without changing
                        // resultUrl or the web view.
                        if (!isH5Url(url)) {
                            return;
                        }
                        // The same returned URL is stored with type=0 for the full page and loaded
                        // here with type=1, and both get useType=1 when non-residential.
                        resultUrl = url + "&type=0" + (nonResident ? "&useType=1" : "");
                        mWebView.loadUrl(url + "&type=1"+(nonResident ? "&useType=1" : ""));

                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    private boolean isH5Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String h5Host = Uri.parse(ServerConfig.getInstance().getH5Host()).getHost();
        // The scheme must be http or https in any case. The host is compared case-insensitively
        // against the configured H5 host, and ports and paths are not checked.
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && host != null && h5Host != null && host.equalsIgnoreCase(h5Host);
    }

    /**
     * Exposed to page script as java_obj. The HTML argument is not used; the call only serves as a
     * signal that the page content is ready.
     */
    public final class JsSourceBridge {
        @JavascriptInterface
        public void getSource(String html) {
            // Runs on the bridge thread: the fragment may have left its activity since the page loaded.
            Activity activity = getActivity();
            if (activity != null) {
                // measure(0, 0) passes UNSPECIFIED specs, so the web view measures itself to its
                // content size on the UI thread.
                activity.runOnUiThread(() -> mWebView.measure(0, 0));
            }

        }
    }
}
