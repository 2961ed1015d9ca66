/*
 * Static helpers that run a call on the current top activity's UI thread and that start or close
 * activities. Overloads without a Context take the top activity from KKActivityStack and call
 * startActivity on it. Overloads with a Context pass the intent to IntentUtil.INSTANCE.jump
 * instead. Every start overload returns without doing anything when the class or the context is
 * null.
 */
package com.android.lib.toast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alsavia.nonui.util.IntentUtil;
import com.zenmetor.mgr.KKActivityStack;

@Deprecated
public class UI {

    public static void showToast(String msg,boolean isShort){
        Activity activityClazz;
        activityClazz = KKActivityStack.Companion.getInstance().getTopActivity();
        // runOnUiThread runs the lambda at once when already on the main thread and posts it there
        // from any other thread, so this method can be called off the main thread.
        activityClazz.runOnUiThread(() -> com.zenmetor.mgr.UI.instance.show(activityClazz,msg,isShort));
    }

    public static void showToast(String msg){
        // Defaults isShort to true.
        showToast(msg,true);
    }

    public static String bundleKey(Class<?> activityClass, Class<?> derivedClass) {
        if (activityClass == null || derivedClass == null) {
            throw new NullPointerException("bundleKey class params is null");
        }
        // Joins the two fully qualified names and returns the decimal String.hashCode of the
        // result, which can be negative; the same pair always yields the same key.
        return "" + (activityClass.getName() + derivedClass.getName()).hashCode();
    }

    public static void startActivity(Context context, Class<?> clazz) {
        if (clazz == null || context == null) return;
        Intent intent = new Intent(context, clazz);
        IntentUtil.INSTANCE.jump(intent,context);
    }

    public static void startActivity(Class<?> clazz) {
        Activity context = KKActivityStack.Companion.getInstance().getTopActivity();
        // Returns silently when no activity is on top of the stack.
        if (clazz == null || context == null) return;
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    public static void startActivity(Class<?> clazz, Bundle bundle) {
        Activity context = KKActivityStack.Companion.getInstance().getTopActivity();
        if (clazz == null || context == null) return;
        Intent intent = new Intent(context, clazz);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** The side an activity leaves the screen toward when it is closed. */
    public enum ExistDirection {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /** Finishes the activity and slides it out toward the given side. */
    public static void exitActivity(Activity activity, ExistDirection direction) {
        if (activity == null) return;
        activity.finish();
        // BOTTOM and a null direction both keep this default slide.
        int exit = com.android.lib.R.anim.activity_translate_bottom_exit;
        if (direction == ExistDirection.LEFT) {
            exit = com.android.lib.R.anim.activity_translate_left_exit;
        } else if (direction == ExistDirection.TOP) {
            exit = com.android.lib.R.anim.activity_translate_top_exit;
        } else if (direction == ExistDirection.RIGHT) {
            exit = com.android.lib.R.anim.activity_translate_right_exit;
        }
        // Called right after finish so that the pair applies to this closing transition; exit_none
        // is passed as the enter animation of the activity revealed beneath.
        activity.overridePendingTransition(com.android.lib.R.anim.exit_none, exit);
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        if (clazz == null || context == null) return;
        Intent intent = new Intent(context, clazz);
        if (bundle != null) intent.putExtras(bundle);
        IntentUtil.INSTANCE.jump(intent,context);
    }
}
