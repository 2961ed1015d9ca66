package com.android.app.dialog;

import android.support.v4.app.FragmentActivity;

import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

/**
 * The waiting dialog of the older screens: the app's NetWaitDialog, shown over an activity while a
 * request runs and dismissed by the caller when it ends (or when the activity stops).
 */
public class LoadingDialog extends NetWaitDialog {

    public void show(FragmentActivity activity) {
        showInActivity(activity);
    }

    /** Shows the given dialog, or a new one when there is none, over the activity; returns it. */
    public static LoadingDialog obtainAndShow(LoadingDialog dialog, FragmentActivity activity) {
        LoadingDialog shown = dialog != null ? dialog : new LoadingDialog();
        if (!shown.isAdded()) {
            shown.show(activity);
        }
        return shown;
    }

    public void showLoading(FragmentActivity activity) {
        showInActivity(activity);
    }
}
