package com.android.lib.toast;

/**
 * Short toast of a message over the top activity (the older screens' name for {@link UI#showToast(String)}).
 */
@Deprecated
public class ToastUtil {

    public static void show(String msg) {
        UI.showToast(msg);
    }
}
