package com.android.lib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘 工具类
 */

public class SoftInputUtil {

    /**
     * 设置软键盘 显示隐藏状态
     *
     * @param view  用于获取 InputMethodManager
     * @param show  是否显示
     */
    public static void setSoftInputVisible(View view, boolean show) {
        // A null view is ignored.
        if (view != null) {
            //获取输入法管理器
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Showing passes SHOW_FORCED. Hiding uses the view's application window token rather
            // than the view itself.
            if (show) {
                //显示软键盘
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            } else {
                //隐藏软键盘
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * 延迟 设置软键盘 显示隐藏状态
     *
     * @param view  用于获取 InputMethodManager
     * @param show  是否显示
     * @param delay 多久后
     */
    public static void setSoftInputVisibleDelayed(View view, boolean show, long delay) {
        // A new main-looper Handler is made per call, so the change runs on the UI thread. The
        // callback holds the view until the delay passes.
        Handler softInputDelayedHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {

                // 8080 only pairs the sent message with this callback.
                if (message.what == 8080) {
                    setSoftInputVisible(view, show);
                }
                return true;
            }

        });

        softInputDelayedHandler.sendEmptyMessageDelayed(8080, delay);
    }

    /**
     * 软键盘是否 弹出
     *
     * @param context
     * @return 键盘状态，true 弹出，false 未弹出
     */
    public static boolean isSoftInputActive(Context context) {
        //获取输入法管理器
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

}
