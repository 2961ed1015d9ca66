/*
 * Shows confirm/cancel dialogs on the top activity's fragment manager and can launch another app's
 * launcher activity by explicit component. showBindDialog picks one of two messages from the
 * user's selling state, and a positive click opens that app. All dialogs share one static
 * CommonDialog. Each show dismisses the previous dialog, and both button handlers dismiss the
 * current dialog before reporting true or false to the Callback.
 */
package com.android.app.eventbusobject;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.braledex.network.store.UserStore;
import com.zenmetor.mgr.KKActivityStack;

public class WeChatUtil {
    /**
     * Holds the one dialog shown by this class. It is replaced on every showCommonDialog call and
     * dismissed by either button handler.
     */
    private static CommonDialog dialog;

    public static void showBindDialog(final Context context) {
        FragmentManager fragmentManager = currentFragmentManager();
        // Nothing is shown when the stack is empty, the top activity is not an AppCompatActivity,
        // or the context is null.
        if (fragmentManager != null && context != null) {

            WeChatUtil.Callback callback = new Callback() {
                public void call(boolean del) {
                    if (del) {
                        WeChatUtil.openWeChat(context);
                    }
                }
            };
            boolean childrenVersion = UserStore.isUserSelling();
            String message = childrenVersion ? "挂牌业主微信关注并绑定“安居宝”公众号，即时获取房东数据报告、用户留言通知及下家预约看房通知等重要信息！" : "微信关注并绑定“安居宝“，你可以即时获知房屋信息变动，洞察楼市先机！";
            showCommonDialog(fragmentManager, message, 2131755072, 2131755075, callback);
        }
    }


    public static void showConfirmDialog(FragmentManager fragmentManager, String message, Callback callback) {
        showCommonDialog(fragmentManager, message, 2131755075, 2131755074, callback);
    }

    /**
     * The dialog is built and stored even when fragmentManager is null; in that case it is only
     * not shown.
     */
    public static void showCommonDialog(FragmentManager fragmentManager, String message, int confirm, int cancel, Callback back) {
        CommonDialog.dismissSafely((DialogFragment) dialog);
        dialog = new CommonDialog();
        dialog.setTitleAndContent("", message);
        dialog.applyDefaultStyle();
        // The lambdas capture back, so each dialog reports to the callback it was created with.
        dialog.setButtonsRes(confirm, view -> onPositiveClick(back, view), cancel, view -> onNegativeClick(back, view));

        if (fragmentManager != null) {
            dialog.show(fragmentManager, "WeChatBindTrend");
        }
    }

    private static void onPositiveClick(Callback back, View view) {
        CommonDialog.dismissSafely((DialogFragment) dialog);
        if(back != null){
            back.call(true);
        }
    }

    private static void onNegativeClick(Callback back, View view) {
        CommonDialog.dismissSafely((DialogFragment) dialog);
        if(back != null){
            back.call(false);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity. A
     * null context starts nothing and shows no toast. Only ActivityNotFoundException is turned
     * into the not-installed toast.
     */
    public static void openWeChat(Context context) {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName mar_weichat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(mar_weichat);
            if(context != null) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            UI.showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    public interface Callback {
        void call(boolean confirmed);
    }

    /**
     * Returns the support fragment manager of the top activity on KKActivityStack. Returns null
     * when the stack is empty or that activity is not an AppCompatActivity.
     */
    public static FragmentManager currentFragmentManager() {
        if ((int) KKActivityStack.Companion.getInstance().getActivityCount() > 0) {
            Activity activity = KKActivityStack.Companion.getInstance().getTopActivity();
            if (activity instanceof AppCompatActivity) {
                return ((AppCompatActivity) activity).getSupportFragmentManager();
            }
        }
        return null;
    }
}
