/*
 * Shows service-description web pages chosen by tab. The tab index comes from the intent into the
 * static currentTab, which is used to build both the page URL and the share link. JavaScript
 * bridges let the page launch video playback, toggle the navigation icons, store page metadata and
 * set the title. After the first page finishes loading, an injected click listener reports tab
 * taps back, so later shares use the tab the user selected. The back key and the back icon step
 * through web history before the screen closes.
 */
package com.android.app.activity.set;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.set.web.BaseWebActivity;
import com.android.app.activity.share.ShareActivity;
import com.android.lib.utils.TextTool;
import com.android.lib.view.NavigateBar;
import com.alsavia.littlebusiness.helper.cache.MGlobalCache;
import com.alsavia.main.component.helper.H5TokenSynTools;
import com.alsavia.main.component.helper.WebUtils;
import com.alsavia.nonui.BusLocationType;
import com.alsavia.nonui.util.URLParam;
import com.android.app.activity.set.web.CustomChromeClient;
import com.braledex.network.net.URL;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmetor.ui.helper.CheckUtil;

/***
 * 服务条款说明
 */
public class ServiceTermsActivity extends BaseWebActivity
{
	WebView webView;

	private CustomChromeClient chromeClient;
	public static String tabPositionKey = "key_tab_position";
	/**
	 * Static, so it is shared by all instances; onCreate overwrites it from the intent, and
	 * onTabClicked updates it while the page is in use.
	 */
	private static int currentTab=0;

	private final String shareTitleFormat = "好居网-服务收费说明-%s";
	private final String aboutShareTitle = "好居网-公司简介&联系我们";
	private final String aboutShareContent = "好居网是安全省钱的不动产智能电商平台，2015年创建于上海，迄今已服务数万居民家庭，交易总金额近千亿人民币。";
	NavigateBar navigateBar;
	String blogKey, blogIndex, blogHref, pageTitle;

	/**
	 * The extra carries tab.type; onCreate reads it back with a default of 0, which is BUY.
	 */
	public static Intent newIntent(Context context, TAB tab)
	{
		Intent intent = new Intent();

		intent.setClass(context, ServiceTermsActivity.class);
		intent.putExtra(tabPositionKey, tab.type);
		return intent;
	}

	/**
	 * Uses the lower name of the first location type whose category matches the cached location.
	 * The name is joined with "_" after the whole built URL, including its query. If nothing
	 * matches, no suffix is added.
	 */
	private String buildShareUrl()
	{
		String buildType= "";
		for (BusLocationType item: BusLocationType.values()){
			if (item.getCategory() == MGlobalCache.INSTANCE.loadBusLocation()){
				buildType = item.getLower();
				break;
			}
		}

		URLParam param = URLParam.Companion.fromUrl(URL.H5_SERVICE_DESCRIPTION.toH5());
		param.addParam("tab", currentTab);
		return param.build() + (!CheckUtil.isEmpty(buildType) ? "_" + buildType: "");
	}

	private void appendUserAgentSuffix(){
		String oldAgent = webView.getSettings().getUserAgentString();
		// The marker is joined directly to the existing agent string, so the page can detect it in
		// navigator.userAgent.
		webView.getSettings().setUserAgentString(oldAgent + "dfyAndroid");
	}

	private void goBackInWebView(){
		webView.goBack();
		// Checked right after stepping back: the back icon is hidden once no earlier page remains.
		if (!webView.canGoBack()){
			navigateBar.setIconVisible(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (chromeClient != null)
		{
			// Forwards results so that requests started by the chrome client can be completed.
			chromeClient.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before getTabUrl and buildShareUrl, because both read currentTab.
		currentTab = getIntent().getIntExtra(tabPositionKey, 0);
		setContentView(R.layout.activity_aboutus);

		webView = (WebView) findViewById(R.id.aboutus_webview);

		//标题

		navigateBar = (NavigateBar) findViewById(R.id.navigate_bar);

		String url = getTabUrl();
		//default gone
		navigateBar.setIconVisible(View.GONE);
		adjustTextZoom(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new StringGetter(), "stringGetter");
		webView.addJavascriptInterface(new VideoPlay(), "VideoPlay");

		chromeClient = new CustomChromeClient(createProgressBar(webView));
		webView.setWebChromeClient(chromeClient);

		//调取分享信息等
		webView.addJavascriptInterface(new BlogDetail(), "blogdetail");
		// The same bridge class is also exposed as AndroidBridge, which is the name the injected
		// tab script calls.
		webView.addJavascriptInterface(new BlogDetail(), "AndroidBridge");

		appendUserAgentSuffix();
		//http/https 混合
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// On API 21 and up, HTTP resources inside an HTTPS page are blocked.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		webView.getSettings().setDomStorageEnabled(true);

		navigateBar.setOnOperateClickListener(v -> {
			Intent it = new Intent(ServiceTermsActivity.this, ShareActivity.class);

			// For tabs other than ABOUT, the title is formatted with that tab's description; for
			// example, currentTab 1 uses SELL's description. An index with no tab gives "null" in
			// the title.
			it.putExtra("title", currentTab != TAB.ABOUT.type? String.format(shareTitleFormat, TAB.get(currentTab)) : aboutShareTitle);
			it.putExtra("image", "about_icon.png");

			it.putExtra("share", buildShareUrl());
			it.putExtra("content", aboutShareContent);

			startActivity(it);

			overridePendingTransition(R.anim.activity_from_bottom_in, 0);
		});
		navigateBar.setOnIconClickListener(v -> {
			//判断是否有历史页面
			if (!webView.canGoBack())
				finish();
			else {
				goBackInWebView();
			}
		});

		navigateBar.setOnIconClickListeners(v -> {
			finish();
		});

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				//设置标题
				String title = view.getTitle();

				// A title longer than 10 characters is cut to 9 characters plus an ellipsis, which
				// is exactly the 10-character filter limit. The filter stays on the TextView for
				// later titles.
				if(!(TextUtils.isEmpty(title)) && title.length() > 10) {
					InputFilter[] filters = new InputFilter[1];
					filters[0] = new InputFilter.LengthFilter(10);
					((TextView) navigateBar.findViewById(R.id.nav_title)).setFilters(filters);
					title = title.substring(0, 9) + "\u2026";
				}
				navigateBar.setCenterTitle(title);
				// The icon is only shown here; it is hidden in goBackInWebView.
				if (view.canGoBack())
				{
					navigateBar.setIconVisible(View.VISIBLE);
				}

				//首次加载完成后注入tab点击监听
				if (!tabScriptInjected) {
					tabScriptInjected = true;
					webView.postDelayed(() -> injectTabListener(webView), 500);
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				if (WebUtils.isTelLink(url))
				{
					WebUtils.dialPhone(view.getContext(), url);
					return true;
				}

				//点击的时候显示Icon按钮
				WebView.HitTestResult result = ServiceTermsActivity.this.webView.getHitTestResult();
				// A known hit type means the user tapped an element. That link loads in place and
				// shows the back icon. When no tapped element is reported, returning false lets
				// the WebView load the URL itself.
				final int resultType = result == null ? WebView.HitTestResult.UNKNOWN_TYPE : result.getType();

				if (resultType != WebView.HitTestResult.UNKNOWN_TYPE) {
					view.loadUrl(url);
					navigateBar.setIconVisible(View.VISIBLE);
					return true;
				}

				return false;
			}

		});
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (this.webView != null)
		{
			this.webView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			// The back key steps through web history first, and falls through to the default close
			// only when there is no history.
			if (webView.canGoBack())
			{
				goBackInWebView();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if (this.webView != null)
		{
			// Calls a stop() function defined by the page when the screen is no longer visible.
			webView.loadUrl("javascript:stop()");
		}
	}

	/**
	 * The type values 0–4 are the tab indexes used in the intent and the URL. The injected
	 * script's tab list follows the same order, so the index it reports equals TAB.type.
	 */
	public enum TAB
	{
		BUY(0, "买房"),
		SELL(1, "卖房"),
		RENT(2, "租房"),
		RENT_HOUSE(3,"出租"),
		ABOUT(4, "关于好居网");

		int type;
		String description;

		TAB(int type, String description){
			this.type = type;
			this.description = description;
		}

		/**
		 * A linear scan that returns null for an unknown type.
		 */
		public static String get(int type){
			for (TAB tab: values()){
				if (tab.type == type){
					return tab.description;
				}
			}

			return null;
		}

	}

	public class StringGetter
	{
		@JavascriptInterface
		public String getString()
		{
			return "has_vedio";
		}
	}

	private boolean tabScriptInjected = false;

	private void injectTabListener(WebView webView) {
		// A document-level listener reads the tapped element's trimmed text, or its parent's text
		// when the element has none. On an exact match with a list entry, it sends the entry's
		// index and text to AndroidBridge.onTabClicked.
		String js = "(function() {" +
				"  var targetTabs = ['买房', '卖房', '租房', '出租', '关于好居网'];" +
				"  document.addEventListener('click', function(e) {" +
				"    var target = e.target;" +
				"    var text = target.innerText ? target.innerText.trim() : \"\";" +
				"    if (!text && target.parentElement) {" +
				"      text = target.parentElement.innerText.trim();" +
				"    }" +
				"    var index = targetTabs.indexOf(text);" +
				"    if (index !== -1) {" +
				"      console.log('[Monitor] Tab clicked:', text, 'Index:', index);" +
				"      if (window.AndroidBridge && window.AndroidBridge.onTabClicked) {" +
				"        window.AndroidBridge.onTabClicked(index, text);" +
				"      }" +
				"    }" +
				"  });" +
				"  console.log('[Monitor] Listener injected successfully');" +
				"})();";
		
		// The null callback means the script's result is ignored.
		webView.evaluateJavascript(js, null);
	}

	public String getTabUrl() {
	    String url = buildShareUrl();
	    url = TextTool.appendParam(url, "tab=" + currentTab);
	    // A URL already marked as coming from the app is returned as is; any other URL is rebuilt
	    // by buildSynUrlPlain.
	    if (H5TokenSynTools.INSTANCE.isFromApp(url)) {
	        return url;
	    }
	    return H5TokenSynTools.INSTANCE.buildSynUrlPlain(url);
	}

	public class VideoPlay {
		@JavascriptInterface
		public void playVideo(String url) {
			Intent intent = new Intent(ServiceTermsActivity.this, VideoActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}

	}

	public class BlogDetail
	{
		@JavascriptInterface
		public void getDetail(final String json)
		{
			// Bridge methods run off the UI thread, so all view changes are posted to it.
			runOnUiThread(() -> {
				try
				{
				JsonParser parser = new JsonParser();  //创建JSON解析器
				JsonObject object = parser.parse(json).getAsJsonObject();  //创建JsonObject对象
				if (object != null)
				{
					// A missing or false flag hides the icon. A non-boolean value throws into the
					// catch, which skips every field after it.
					if (object.get("searchable") != null && object.get("searchable").getAsBoolean())
					{
						navigateBar.setIvOperateIconSecondVisible(true);
					}
					else
					{
						navigateBar.setIvOperateIconSecondVisible(false);
					}
					if (object.get("shareable") != null && object.get("shareable").getAsBoolean())
					{
						navigateBar.setOperateIconVisible(true);
					}
					else
					{
						navigateBar.setOperateIconVisible(false);
					}
					// Fields are overwritten only when present, so values from earlier calls
					// persist.
					if (object.get("title") != null)
					{
						pageTitle = object.get("title").getAsString();
					}
					if (object.get("key") != null)
					{
						blogKey = object.get("key").getAsString();
					}
					if (object.get("index") != null)
					{
						blogIndex = object.get("index").getAsString();
					}
					if (object.get("href") != null)
					{
						blogHref = object.get("href").getAsString();
					}
					if (object.get("blogtitle") != null)
					{
						String bt = object.get("blogtitle").getAsString();
						if (!(TextUtils.isEmpty(bt)) && bt.length() > 10)
						{
							InputFilter[] filters = new InputFilter[1];
							filters[0] = new InputFilter.LengthFilter(10);
							((TextView) navigateBar.findViewById(R.id.nav_title)).setFilters(filters);
							((TextView) navigateBar.findViewById(R.id.nav_title)).setEllipsize(TextUtils.TruncateAt.END);
							bt = bt.substring(0, 9) + "\u2026";
						}
						navigateBar.setCenterTitle(bt);
					}
				}
				}
				catch (RuntimeException e)
				{
					// Payload is not a usable JSON object; keep the current state.
				}
			});
		}

		@JavascriptInterface
		public void onTabClicked(int tabIndex, String tabName) {
		    // The script only sends indexes 0–4; this check caps the value at ABOUT's type.
		    if (tabIndex <= TAB.ABOUT.type) {
				currentTab = tabIndex;
			}
		}
	}


}
