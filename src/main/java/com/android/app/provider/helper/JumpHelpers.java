/*
 * Opens feedback and web pages from anywhere in the app. The feedback SDK path fills in contact
 * and user details for logged-in users, registers back and leave callbacks, then opens the SDK
 * screen; a static counter shared by those callbacks decides when a back press is forwarded to the
 * activity. The web paths take the top activity from an activity stack, sync a URL through
 * AppSynH5Tools, and start a web activity from the callback with title and share extras.
 */
package com.android.app.provider.helper;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.FeedbackWebActivity;
import com.android.app.activity.set.web.WebActivity;
import com.android.lib.activity.KKControlStack;
import com.zenmetor.ui.helper.CheckUtil;
import com.braledex.network.net.URL;
import com.braledex.network.store.UserStore;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.mgr.cc.CCReactManager;
import com.wq.photo.R;

import org.json.JSONObject;

public class JumpHelpers {


    public static void openFeedback() {
        if (UserStore.isLogin()) {
            String contactInfo = UserStore.getPhone();
            // The phone becomes the default contact only if it passes the phone check; it is still
            // sent in the extra info either way.
            if (CheckUtil.isPhone(contactInfo)) {
                FeedbackAPI.setDefaultUserContactInfo(contactInfo);
            }
            final JSONObject userData = new JSONObject();
            // A failed put is ignored, so fields added before it are still sent.
            try {
                userData.put("userId", UserStore.getId());
                userData.put("userName", UserStore.getName());
                userData.put("userPhone", UserStore.getPhone());
            } catch (Exception e) {
            }
            FeedbackAPI.setAppExtInfo(userData);
        }
        FeedbackAPI.setActivityCallback(JumpHelpers::onFeedbackBack);
        FeedbackAPI.addLeaveCallback(JumpHelpers::onFeedbackLeave);
        FeedbackAPI.openFeedbackActivity();
        FeedbackAPI.setBackIcon(R.drawable.arrow_black_left);
    }

    /**
     * Counts back presses on the feedback screen; reset to 0 when that screen is left.
     */
    private static int backPressCount;

    private static void onFeedbackBack(Activity activity) {
        synchronized (JumpHelpers.class) {
            backPressCount++;
            // The first back press is only counted; from the second on, the count drops back and
            // the press goes to the activity. Example: 0 becomes 1 and nothing happens; the next
            // press makes 2, back to 1, and onBackPressed runs.
            if (backPressCount > 1 && activity != null) {
                backPressCount--;
                activity.onBackPressed();
            }
        }
    }

    private static Object onFeedbackLeave() throws Exception {
        // Resetting means the next visit again swallows its first back press.
        backPressCount = 0;
        return null;
    }

    public static void openFeedbackWeb() {
        final Activity topActivity = KKControlStack.getInstance().getTopActivity();
        // Opens nothing unless CCReactManager reports the top activity alive.
        if (CCReactManager.INSTANCE.isAlive(topActivity)) {
            final Intent intent = new Intent();
            // The intent is created before the sync and filled in inside the callback.
            AppSynH5Tools.syncUrl(true, null, URL.H5_USER_REPORT.toH5(), url -> startFeedbackWeb(intent, topActivity, url));
        }
    }

    private static void startFeedbackWeb(Intent intent, Activity topActivity, String url) {
        intent.setClass(topActivity, FeedbackWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("navTitle", "意见反馈");
        intent.putExtra("isShare", "0");
        topActivity.startActivity(intent);
    }


    public static void openAdviserDetail(String uid) {
        // Uses a different activity stack from openFeedbackWeb; a null top activity ends the call.
        final Activity topActivity = KKActivityStack.Companion.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        // uid fills the placeholder of the adviser detail URL template.
        final String url = String.format(URL.H5_ADVISER_DETAIL.toH5(), uid);
        AppSynH5Tools.sync(null, url, (webFormatUrl) -> startCommunityWeb(topActivity, webFormatUrl));
    }

    private static void startCommunityWeb(Activity topActivity, String webFormatUrl) {
        Intent intent = new Intent();
        intent.setClass(topActivity, WebActivity.class);
        intent.putExtra("url", webFormatUrl);
        intent.putExtra("navTitle", "社区顾问详情");
        intent.putExtra("isShare", "0");
        topActivity.startActivity(intent);
    }
}
