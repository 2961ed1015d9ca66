package com.android.app.activity.publish;

import android.app.Activity;
import android.content.Intent;

/**
 * The help item on the publish screens' title bar: opens the questions (help) page, named by its
 * class so the publish screens need no import of the settings module.
 */
public class PublishUtils {

    private PublishUtils() {
    }

    public static void handleOperateClick(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.android.app.activity.set.QuestionsActivity");
        activity.startActivity(intent);
    }

    /** The older publish screens' name for the same help item. */
    public static void call(Activity activity) {
        handleOperateClick(activity);
    }
}
