/*
 * Hosts a BridgeWebView page given by the url extra, under a navigation bar whose back icon, share
 * button, search button and optional right-hand menu are driven by intent extras and by the page
 * itself. Pages call into the activity through two JavaScript interfaces, and blogdetail updates
 * the share fields and bar icons on the UI thread. When the page has no history, closing from the
 * back icon first asks the page's getLoan and getResult handlers for values, which go back to the
 * caller as results 208 and 209. History navigation, through the icon or the back key, shares
 * goBackInWebView.
 */
package com.android.app.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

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
import com.h.a.e.c;
import com.jsbridge.BridgeWebView;
import com.jsbridge.BridgeWebViewClient;
import com.jsbridge.CallBackFunction;
import com.jsbridge.DefaultHandler;

public class JsBridgeWebActivity extends BaseActivity {
	/** Url to bring in */
	public static final String EXTRA_URL = "url";

	/** To show whether titlebar back arrow close it */
	public static final String EXTRA_TITLE_BACK = "titleBack";
	/** Title of NavigationBar at the top */
	public static final String EXTRA_NAV_TITLE = "navTitle";
	/** Title of WebPage */
	public static final String EXTRA_TITLE = "title";

	/**
	 * Result code used by returnResult for the getResult value; the getLoan value uses the literal
	 * 208 instead.
	 */
	public static final int RESULT_CODE_GET_RESULT = 209;

	@ViewField
	BridgeWebView webView;

	@ViewField
	NavigateBar navigateBar;

	String url;

	/**
	 * To show whether close WebView when back arrow clicked on title bar
	 * [default || TRUE]
	 **/
	boolean titleBack = true;

	String navTitle;
	/**
	 * isShare and the four fields after it feed the share screen. The page can later replace
	 * title, image, content and share through blogdetail, and the share click reads them at tap
	 * time.
	 */
	String isShare;
	String title;
	String image;
	String content;
	String share;
	
	/**
	 * rightTitle, rightUrl and rightClick configure the optional right-hand menu, which is set up
	 * only when rightClick is true.
	 */
	String rightTitle;
	String rightUrl;
	
	boolean rightClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window window = getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		setContentView(com.android.app.R.layout.webview_with_bridge);
		findAllViewByRId(ViewIds.LayoutIds.class);

		final Intent data = getIntent();
		url = data.getStringExtra(EXTRA_URL);
		titleBack = data.getBooleanExtra(EXTRA_TITLE_BACK, true);
		navTitle = data.getStringExtra(EXTRA_NAV_TITLE);
		isShare = data.getStringExtra("isShare");
		title = data.getStringExtra("title");
		image = data.getStringExtra("image");
		content = data.getStringExtra("content");
		share = data.getStringExtra("share");
		rightTitle = data.getStringExtra("rightTitle");
		rightUrl = data.getStringExtra("rightUrl");
		rightClick = data.getBooleanExtra("rightClick", false);
		
		// The menu dialog is built from rightUrl. A chosen entry opens WebActivity with isShare 0,
		// which does not match WebActivity's share flag 1, so that page gets no share button.
		if (rightClick) {
			navigateBar.setOperateTitle(rightTitle);
			navigateBar.showOperateTitle();
			navigateBar.setOnOperateClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShareWebDialog.show(getSupportFragmentManager(), rightUrl, new ShareWebDialog.OnItemClickListener() {
						@Override
						public void onItemClick(String url) {
							Intent intent = new Intent();
							intent.setClass(getActivity(), WebActivity.class);
							intent.putExtra("url", url);
							intent.putExtra("navTitle", rightTitle);
							intent.putExtra("isShare", "0");
							startActivity(intent);
						}
					});
				}
			});
		}
		
		// On Lollipop and later, http resources are blocked inside https pages.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		webView.getSettings().setDomStorageEnabled(true);
		// The back icon starts hidden and is revealed once the page has history or a tapped
		// navigation is detected.
		navigateBar.setIconVisible(View.GONE);
		navigateBar.setCenterTitle(navTitle);

		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setEnabled(false);
		// Two JavaScript objects are exposed, as stringGetter and blogdetail; their methods are
		// called on a WebView background thread, not the UI thread.
		webView.addJavascriptInterface(new JsVideoStateBridge(), "stringGetter");
		webView.addJavascriptInterface(new JsBlogDetailBridge(), "blogdetail");

		// Runs after any right-hand menu setup, so when both are enabled setupShare is the later
		// caller of setOnOperateClickListener.
		setupShare(isShare);

		webView.setWebClientListener(new BridgeWebViewClient.BridgeWebClientListener() {
			@Override
			public void onPageStarted() {

			}

			@Override
			public void onPageFinished() {
				// Shows the back icon only when there is history. The document title replaces the
				// bar title when the title extra is set and the page title passes
				// HtmlFormatter.isReadable.
				if (webView.canGoBack()) {
					navigateBar.setIconVisible(View.VISIBLE);
				}

				String webTitle = webView.getTitle();
				if (HtmlFormatter.isSet(title) && HtmlFormatter.isReadable(webTitle)) {
					navigateBar.setCenterTitle(webTitle);
				}
			}

			@Override
			public void onReceivedError() {

			}

			@Override
			public boolean onReceivedSslError(SslErrorHandler handler) {
				// Any SSL error cancels the load instead of proceeding.
				handler.cancel();
				return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String urlReq) {
				// A hit-test type other than 0 (WebView.HitTestResult.UNKNOWN_TYPE) reveals the
				// back icon; the method returns false in every case.
				final WebView.HitTestResult hit = webView.getHitTestResult();

				if ((hit == null ? 0 : hit.getType()) != 0) {
					navigateBar.setIconVisible(View.VISIBLE);
				}
				return false;
			}
		});
		webView.loadUrl(url);

		webView.setDefaultHandler(new DefaultHandler());

		navigateBar.setOnOperateClickListenerSecond(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second operate button loads the blog search page under the configured base
				// URL into this same view.
				webView.loadUrl(ServerConfig.getInstance().getBaseUrl() + "/html/blog/search.html");
			}
		});
		navigateBar.setOnIconClickListener(new NavigateBar.OnIconClickListener() {
			@Override
			public void OnIconClick(View view) {
				// To close WebView or go back [default || CLOSE]
				if (!webView.canGoBack()) {

					// With no history, the page is asked for two values before closing. A
					// non-empty getLoan sets result 208, and a non-empty getResult sets 209
					// through returnResult; if both arrive, the later setResult call decides what
					// the caller receives.
					webView.callHandler("getLoan", null, new CallBackFunction() {
						@Override
						public void onCallBack(String value) {
							if (!TextUtils.isEmpty(value)) {
								Intent intent = new Intent();
								intent.putExtra("getLoan", value);
								setResult(208, intent);
							}
							finishIfAvailable();
						}
					});

					webView.callHandler("getResult", null, new CallBackFunction() {
						@Override
						public void onCallBack(String value) {
							returnResult(value);
							finishIfAvailable();
						}
					});

					// With titleBack true (the default) the activity finishes at once. Otherwise
					// it waits for the handler callbacks, with a delayed finishIfAvailable after
					// 500 ms as a fallback.
					if (titleBack) {
						finish();
					} else
						webView.postDelayed(new Runnable() {
							@Override
							public void run() {
								finishIfAvailable();
							}
						}, 500);
				} else {
					// With history, the icon steps back one page instead of closing.
					goBackInWebView();
				}
			}
		});

		// A separate listener registered through setOnIconClickListeners closes the screen
		// directly, without asking the page for results.
		navigateBar.setOnIconClickListeners(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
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

	/**
	 * Both handler callbacks and the delayed runnable finish through this isAvailable() check
	 * rather than calling finish() directly.
	 */
	private void finishIfAvailable() {
		if (isAvailable()) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = false;
		// The back key steps through page history first and falls to the default handling only
		// when there is none.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			consume = true;
			goBackInWebView();
		} else {
			consume = super.onKeyDown(keyCode, event);
		}
		return consume;
	}

	public void setupShare(final String isShare) {
		// The share icon and its click listener are set only when isShare equals c.SHARE; for any
		// other value, including null, the bar is left unchanged.
		if (c.SHARE.equals(isShare)) {
			navigateBar.setOperateIcon(R.drawable.share_icon);
			navigateBar.setOnOperateClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The fields are read at tap time, so values updated later by blogdetail are
					// the ones shared.
					Intent intent = new Intent(JsBridgeWebActivity.this, ShareActivity.class);
					intent.putExtra("title", title);
					intent.putExtra("image", image);
					intent.putExtra("content", content);
					intent.putExtra("share", share);
					startActivity(intent);

					overridePendingTransition(R.anim.activity_open_enter, 0);
				}
			});
		}
	}

	/**
	 * Exposed to page scripts as "stringGetter"; returns a fixed marker string.
	 */
	public class JsVideoStateBridge {
		@JavascriptInterface
		public String getString() {
			return "has_vedio";
		}
	}

	/**
	 * Page script calls blogdetail.getDetail with a JSON string; the work is posted to the UI
	 * thread because it touches views and fields.
	 */
	public class JsBlogDetailBridge {
		@JavascriptInterface
		public void getDetail(final String result) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
					// Each key is applied independently. For example,
					// {"searchable":true,"title":"A"} shows the search icon, hides the share icon
					// because shareable is absent, and sets title to A, while image, content and
					// share keep their values. Non-object input, a JSON null field or a wrong type
					// throws into the catch, and changes made before the throw remain.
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
						// key, index and href map onto image, content and share, the values passed
						// to ShareActivity.
						if (json.get("key") != null) {
							image = json.get("key").getAsString();
						}
						if (json.get("index") != null) {
							content = json.get("index").getAsString();
						}
						if (json.get("href") != null) {
							share = json.get("href").getAsString();
						}
						// blogtitle changes only the bar title; the title field itself comes from
						// the title key.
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

		// destroy() is skipped when the webView field was never bound.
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
	 * Empty or null values are ignored, so an empty getResult does not overwrite a result already
	 * set from getLoan.
	 */
	private void returnResult(String value) {
		if (TextUtils.isEmpty(value))
			return;

		Intent resultData = new Intent();
		resultData.putExtra("getResult", value);
		setResult(RESULT_CODE_GET_RESULT, resultData);
	}

}
