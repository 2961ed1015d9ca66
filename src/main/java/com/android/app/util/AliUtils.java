/*
 * Opens the feedback SDK's activity, first giving it contact and extra user info when someone is
 * logged in. A static counter kept under the class lock in the activity callback lets only one
 * feedback activity stay open: each later one decrements the count and backs itself out, and the
 * leave callback resets the count to zero.
 */
package com.android.app.util;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alsavia.app.pro.R;
import com.braledex.network.store.UserStore;
import com.zenmetor.ui.helper.CheckUtil;

import org.json.JSONObject;

public class AliUtils {

    private static int mActivityCount = 0;

    public static void initFeedback(){

        if (UserStore.isLogin()) {
            String userName = UserStore.getPhone();
            // The phone becomes the default contact only if CheckUtil.isValidPhone accepts it; the
            // extra info is attached regardless.
            if (CheckUtil.isValidPhone(userName)) {
                FeedbackAPI.setDefaultUserContactInfo(userName);
            }

            JSONObject extInfo = new JSONObject();
            try {
                extInfo.put("userId", UserStore.getId());
                extInfo.put("userName", UserStore.getName());
                extInfo.put("userPhone", UserStore.getPhone());
            } catch (Exception e) {
            }
            FeedbackAPI.setAppExtInfo(extInfo);
        }

        FeedbackAPI.setActivityCallback((activity -> {
            synchronized (AliUtils.class) {
                mActivityCount++;
                //如果已经有界面打开过了，则再次取消该界面
                if (mActivityCount > 1 && activity != null) {
                    mActivityCount--;
                    activity.onBackPressed();
                }
            }
        }));

        FeedbackAPI.addLeaveCallback(()->{
            mActivityCount = 0;
            return null;
        });


        FeedbackAPI.openFeedbackActivity();
        FeedbackAPI.setBackIcon(R.mipmap.ic_arrow_back);
    }
}
