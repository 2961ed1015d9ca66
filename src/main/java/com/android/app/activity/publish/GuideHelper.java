package com.android.app.activity.publish;

import android.app.Activity;
import android.content.Intent;

import com.android.app.activity.set.ServiceTermsActivity;

/**
 * The publishing guide: the terms screen opened on its publishing tab.
 */
public class GuideHelper {

    public static void showGuide(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceTermsActivity.class).putExtra("tab", "2"));
    }
}
