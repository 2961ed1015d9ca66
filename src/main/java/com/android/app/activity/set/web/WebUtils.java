/*
 * Static helpers for web links: spotting and dialing tel: links, and opening an adviser detail
 * page or a feedback page in a web activity. For the two pages, AppSynH5Tools produces the final
 * URL and the activity starts only inside its callback.
 */
package com.android.app.activity.set.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.app.activity.set.AppSynH5Tools;
import com.android.lib.activity.KKControlStack;
import com.braledex.network.net.URL;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.mgr.cc.CCReactManager;

public class WebUtils {

    /**
     * 是否为拨号
     */
    public static boolean isTelLink(String url) {
        // Null or blank URLs are never tel links; otherwise tel: anywhere in the string counts,
        // not only at the start.
        if (url != null && !url.trim().equals("")) {
            return url.contains("tel:");
        }
        return false;

    }

    /**
     * 拨号
     */
    public static void dial(Context context, String url) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; the whole URL
        // becomes the intent data.
        if (url == null || context == null || "".equals(url.trim())) {
            return;
        }

        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse(url));
        context.startActivity(dialIntent);
    }

    public static void openAdviserDetail(String mid){
        Activity activity = KKActivityStack.Companion.getInstance().getTopActivity();
        if (activity!=null) {
            // The adviser id is formatted into the H5 template, and the page opens on the activity
            // captured before the sync call.
            AppSynH5Tools.sync(null, String.format(URL.H5_ADVISER_DETAIL.toH5(), mid), (url) -> {
                WebUtils.openWebPage(activity, url);
            });
        }
    }

    private static void openWebPage(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("navTitle", "社区顾问详情");
        activity.startActivity(intent);
    }

    public static void openFeedback() {
        Activity activity = KKControlStack.getInstance().getTopActivity();
        // The feedback page opens only if the top activity of KKControlStack passes
        // CCReactManager's alive check, while the adviser path reads KKActivityStack and checks
        // only for null.
        if(CCReactManager.instance.isAlive(activity)){
            Intent intent = new Intent();
            AppSynH5Tools.syncUrl(true, null,URL.H5_USER_REPORT.toH5(), (url) ->{
                openFeedbackPage(intent,activity,url);
            });
        }
    }
    private static void openFeedbackPage(Intent intent,Activity activity,String url){
        intent.setClass(activity, FeedbackWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("navTitle", "意见反馈");
        intent.putExtra("isShare", "0");
        activity.startActivity(intent);
    }
}
