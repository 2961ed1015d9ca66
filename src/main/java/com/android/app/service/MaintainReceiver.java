/*
 * Checks whether the server is under maintenance and, if so, opens MaintainActivity over the
 * current top activity. checkServiceStatus sends an explicit broadcast to this receiver, whose
 * onReceive runs checkService. Each check reads the last visit time from the "user_config"
 * preferences to skip repeats a few seconds apart, then subscribes to the status request. It
 * records the time when a response arrives and disposes the subscription held in the shared field
 * once the response is handled.
 */
package com.android.app.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.app.activity.bgservice.MaintainActivity;
import com.android.app.provider.GistHelper;
import com.android.lib.toast.UI;
import com.android.lib2.helper.RxHelper;
import com.zenmetor.mgr.KKActivityStack;

import io.reactivex.disposables.Disposable;

public class MaintainReceiver extends BroadcastReceiver {

    /**
     * Preference key holding the millisecond time of the last check that got a response; 0 means
     * there has been none yet.
     */
    private static final String KEY_LAST_VISIT_TIME = "key_last_visit_time";
    private static final String STATUS_SERVICE_NORMAL = "1";                                    //服务可以正常访问
    private static final String STATUS_SERVICE_MAINTAIN = "2";                                  //服务器维护中
    /**
     * Holds the subscription of the most recent check; each new check overwrites it.
     */
    Disposable disposable;

    /**
     * 检查服务器可用状态
     */
    private synchronized void checkService(final Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences preferences = getPrefer(context);
        final long lastVisitTime = preferences.getLong(KEY_LAST_VISIT_TIME, 0);

        // This is now minus the stored time; the skip below fires only when the stored time lies
        // 1000 to 3999 ms before now. E.g. a visit 2 s ago gives 2 and the check is skipped.
        final long intervalSec = (currentTimeMillis - lastVisitTime) / 1000;
        if (lastVisitTime > 0 && (intervalSec < 4 && intervalSec > 0)) {
            return;
        }

       disposable = RxHelper.INSTANCE.safeObservable(GistHelper.gist().checkServiceStatus())
                .subscribe(response -> {
                    // The stored time is the one taken before the request, and it is written only
                    // when a response arrives, so a check that gets none leaves the throttle
                    // window unchanged.
                    getPrefer(context).edit().putLong(KEY_LAST_VISIT_TIME, currentTimeMillis).apply();
                    if (response != null && response.body() != null) {
                        String checkResult = response.body().string();
                        if (checkResult != null) {
                            // Line breaks are stripped so a body such as "2\r\n" still compares
                            // equal to the maintenance status.
                            checkResult = checkResult.replaceAll("[\n\r]", "");
                        } else {
                            checkResult = "";
                        }

                        if (checkResult.equals(STATUS_SERVICE_MAINTAIN)) {
                            Activity activityContext = KKActivityStack.Companion.getInstance().getTopActivity();
                            // No page opens when there is no top activity, or when the maintenance
                            // page is already on top, which keeps it from stacking.
                            if (activityContext != null && !(activityContext instanceof MaintainActivity)) {
                                // 跳转维护页面
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "示例应用");
                                bundle.putString("navTitle", "示例应用");
                                bundle.putString("url", "https://www.sample-house.example/down/");
                                UI.startActivity(activityContext, MaintainActivity.class, bundle);
                            }
                        }
                    }
                    recycleDisposable();
                });
    }

    public static void checkServiceStatus(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.checkService.action");
        // Setting the component makes the broadcast explicit, so only this receiver class in the
        // app's own package receives it.
        intent.setComponent(new ComponentName(context.getPackageName(), "com.android.app.service.MaintainReceiver"));
        context.sendBroadcast(intent);
    }

    private SharedPreferences getPrefer(Context context) {
        return context.getSharedPreferences("user_config", Context.MODE_PRIVATE);
    }

    /**
     * Exceptions from dispose are swallowed so they do not propagate out of the response handler
     * that calls this.
     */
    private void recycleDisposable() {
        if(disposable != null) {
            if(!disposable.isDisposed()) {
                try{
                    disposable.dispose();
                } catch (Exception e){
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        checkService(context);
    }
}
