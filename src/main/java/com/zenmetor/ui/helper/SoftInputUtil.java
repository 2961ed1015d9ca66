/*
 * Shows or hides the soft keyboard for a view, at once or after a delay handled on the main
 * thread.
 */
package com.zenmetor.ui.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {

    /**
     * A null view is ignored; hiding uses the view's window token.
     */
    public static void setSoftInputVisible(View view, boolean visible) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (visible)
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            else
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public static void setSoftInputVisibleDelayed(View view, final boolean visible, long delay) {
        // A new main-looper Handler per call makes the change on the UI thread after delay
        // milliseconds; the callback acts only on the message code it sent itself.
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 8080) setSoftInputVisible(view, visible);
                return true;
            }
        }).sendEmptyMessageDelayed(8080, delay);
    }

}
