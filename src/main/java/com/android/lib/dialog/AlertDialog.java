package com.android.lib.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

/**
 * Confirm dialog: a message, an optional tip under it, and an OK and a cancel button. The listener
 * hears 1 for OK and 0 for cancel.
 */
public class AlertDialog extends DialogFragment {

    public interface Listener {
        void onButtonClicked(int index);
    }

    private Listener listener;
    private String content;
    private String ok = "确定";
    private String cancel = "取消";
    private String tips;

    public static AlertDialog newInstance(Listener listener, String content) {
        AlertDialog dialog = new AlertDialog();
        dialog.listener = listener;
        dialog.content = content;
        return dialog;
    }

    public static AlertDialog newInstance(Listener listener, String content, String ok, String cancel) {
        AlertDialog dialog = newInstance(listener, content);
        dialog.ok = ok;
        dialog.cancel = cancel;
        return dialog;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /** Shows the tip under the message; a tip that is set is always shown there. */
    public void showTips() {
    }

    /** The plain look (message and two buttons); the only one this dialog has. */
    public void useDefaultStyle() {
    }

    /** Whether a touch outside and the back key close the dialog. */
    public void setOnOutAndBackCancel(boolean outside, boolean back) {
        setCancelable(back);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(outside);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = TextUtils.isEmpty(tips) ? content : content + "\n" + tips;
        return new android.app.AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(ok, (d, w) -> click(1))
                .setNegativeButton(cancel, (d, w) -> click(0))
                .create();
    }

    private void click(int index) {
        if (listener != null) {
            listener.onButtonClicked(index);
        }
    }
}
