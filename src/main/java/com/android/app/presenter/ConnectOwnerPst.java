/*
 * Static helpers that build or launch screens: an intent for the serving page carrying where it
 * was opened from, and a web page for adviser stories. The stories path runs a null check on the
 * view, then a URL sync, then a callback that starts the web activity, so the launch happens
 * inside the callback AppSynH5Tools.sync is given.
 */
package com.android.app.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.app.activity.house.reserve.connect.ConnectOwnerServingActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.WebActivity;
import com.braledex.network.net.URL;

import java9.util.Optional;

public class ConnectOwnerPst {

    /**
     * 创建服务中页面 intent.
     */
    public static Intent createServingIntent(boolean isFromHouseDetail, Context context) {
        Intent intent = new Intent();
        // Stored under the key constant that ConnectOwnerServingActivity declares.
        intent.putExtra(ConnectOwnerServingActivity.fromHouseDetailKey, isFromHouseDetail);
        intent.setClass(context, ConnectOwnerServingActivity.class);
        return intent;
    }

    /**
     * 打开顾问故事页面.
     */
    public static void openAdviserStories(View view) {
        // A null view is ignored, so nothing opens.
        Optional.ofNullable(view)
                .ifPresent(v -> openStoriesPage(view, v));
    }

    /**
     * 打开中介故事.
     */
    private static void openStoriesPage(View view, View v) {
        final String defaultWebUrl = URL.WEB_BANNER_ADVISER_STORIES.toH5();
        // Sync is called with a null first argument and the default URL; the callback receives the
        // URL to open.
        AppSynH5Tools.sync(null, defaultWebUrl, url -> startWebActivity(v, view, url));
    }

    /**
     * 打开 web 页面.
     */
    private static void startWebActivity(View view, View v, String url) {
        Intent intent = new Intent();
        intent.setClass(view.getContext(), WebActivity.class);
        intent.putExtra("url", url);
        // isShare is passed as the string "0", not a boolean.
        intent.putExtra("isShare", "0");
        // When reached from openAdviserStories both view arguments hold the same view, so either
        // context gives the same result.
        v.getContext().startActivity(intent);
    }
}
