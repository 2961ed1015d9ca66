/*
 * Shared base for web-page screens that loads URLs or bundled asset pages into a WebView and
 * scales text to the device density. It also attaches a thin progress bar driven by a custom
 * chrome client. clearWebCache wipes cookies, the WebView databases and a "cache" folder inside
 * the app cache directory. getCacheDirPath creates that folder when it is missing, and
 * deleteRecursively removes it.
 */
package com.android.app.activity.set.web;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.alsavia.ui.base.CustomChromeClient;
import com.zenmetor.ui.helper.ResUtil;

import java.io.File;

import timber.log.Timber;

public class BaseWebActivity extends AppBaseActivity {
    private final String cacheDirName = "cache";
    protected boolean autoScale = true;
    protected boolean loadingFlag = false;


    void clearWebCache() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // From Lollipop the asynchronous cookie API plus flush is used. Older devices need a
            // CookieSyncManager instance created before cookies can be removed and synced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
            } else {
                CookieSyncManager.createInstance(this);
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                CookieSyncManager.getInstance().sync();
                CookieSyncManager.getInstance().startSync();
            }
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
            // Any failure during clearing is swallowed, so the cleanup may stop part way without
            // telling the caller.
            deleteRecursively(new File(getCacheDirPath()));
        } catch (Exception ignored) {
        }
    }

    String getCacheDirPath() {
        String dirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        File dir = new File(dirPath + File.separator + cacheDirName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The path is built under the application context's cache directory. It exists on return
        // unless mkdir failed.
        return dirPath + File.separator + cacheDirName;
    }

    public void loadPage(WebView view, String url) {
        boolean isUrlFlag = false;
        boolean urlFlag = true;
//      url  http:或者   https:  或者空
        if (url == null || "".equals(url)) {
            isUrlFlag = true;
        }
        // Checking for "http" also matches "https". An empty or null url is handed to loadUrl as
        // is.
        if (isUrlFlag || url.contains("https") || url.contains("http")) {
            urlFlag = false;
        }
        if (isUrlFlag || !urlFlag) {
            view.loadUrl(url);
        } else {
            // 从Asset直接加载html文件
            view.loadUrl("file:///android_asset/" + url);
        }
	}

    public String getPageTitle(WebView webview) {
        String title = webview.getTitle();
        // The blank page that clearPage loads reports "about:blank" as its title, so it is shown
        // as an empty title.
        if ("about:blank".equals(title)) {
            return "";
        }
        return title;
    }

    void clearPage(WebView webview) {
        try {
            webview.loadUrl("about:blank");
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void adjustTextZoom(WebView webview) {
        if (ignoreDensityAdapter) {
            webview.getSettings().setTextZoom(100);
        } else {
            webview.getSettings().setTextZoom(100);
            float designDensity = Resources.getSystem().getDisplayMetrics().density;
            float currentDensity = getResources().getDisplayMetrics().density;
            // The page's scale is the app density divided by the system density, as a percentage.
            // For example, a system density of 3.0 and an app density of 2.0 give 66.67, which is
            // truncated to 66. The minimum font size then becomes 2.0 × 12 = 24.
            float initialScale = currentDensity / designDensity * 100;
            webview.setInitialScale((int) initialScale);
            webview.getSettings().setMinimumFontSize((int) (currentDensity * 12f));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void deleteRecursively(File file) {
        // Children are deleted before their parent, because a directory can be deleted only once
        // it is empty.
        if (file.exists()&& file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                deleteRecursively(new File(file, children[i]));
            }
        }
        file.delete();
    }
    public ProgressBar createProgressBar(WebView webView) {
        ProgressBar progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setMax(100);
        try {
            int color = ResUtil.getColor2(R.color.colorPrimary);
            progressbar.setProgressDrawable(new ColorDrawable(color));
        } catch (Exception e) {
            progressbar.setProgressDrawable(new ColorDrawable(Color.BLUE));
        }
        // The bar is 6 pixels high and spans the full width. The -1 passed to addRule is
        // RelativeLayout.TRUE, which pins the bar to the top.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

        // The chrome client receives the bar, so page load progress is shown on it against the
        // maximum of 100 set above.
        webView.setWebChromeClient(new CustomChromeClient(progressbar));

        // Index 0 puts the bar first among the WebView's children.
        webView.addView(progressbar, 0, lp);
        return progressbar;
    }
}
