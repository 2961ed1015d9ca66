package com.android.app.helper;

import android.support.v4.app.FragmentActivity;

import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

/**
 * Shows and hides a screen's non-cancelable wait dialog while a request runs.
 */
public class ActivityHelper {
    private NetWaitDialog waitDialog;

    public void showProgress(FragmentActivity activity) {
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, activity);
    }

    public void hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog);
    }
}
