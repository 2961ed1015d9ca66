/*
 * Shows the update DownloadDialog inside a DialogFragment, reading the Version from the "version"
 * argument. The dialog starts non-cancelable and is sized in onStart. On each resume after the
 * first, unless skipResumeCheck is set, a non-forced update gains a cancel button. Once
 * cancelClickCount exceeds one, it instead cancels the download and closes. When homeOnStop is set
 * and the update is forced, stopping sends the user home and ends the process.
 */
package com.example.xh.toolsdk.umeng;

import com.example.xh.toolsdk.update.Version;
import com.example.xh.toolsdk.update.DownloadDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateWrapFragment extends DialogFragment {
    private Version version;
    private DownloadDialog dialog;
    private boolean firstResume = true;
    @Deprecated
    public static final AtomicBoolean skipResumeCheck = new AtomicBoolean(false);
    /**
     * Set by DownloadTask once a verified APK is offered for installation; it is not reset here.
     */
    public static final AtomicBoolean homeOnStop = new AtomicBoolean(false);

    @Deprecated
    public static final AtomicInteger cancelClickCount = new AtomicInteger(0);

    /**
     * Screen width minus 100 pixels; on a 1080 px screen this is 980, and onStart then uses 980 *
     * 7 / 8 = 857.
     */
    public static int getDialogWidth(Context context) {
        return (context.getResources().getDisplayMetrics().widthPixels - 100);
    }

    private boolean isForceUpdate() {
        return version != null && version.isForce == 1;
    }

    void returnHomeAndExit() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(homeIntent);
        new Handler().postDelayed(() -> {
            DownloadUtil.exitApp(getActivity());
        }, 1500);
    }

    void loadVersion() {
        version = getArguments().getParcelable("version");
    }

    void updateCancelButton() {
        // Zero or one click keeps the dialog open with a cancel button; more clicks cancel and
        // dismiss at once.
        if (cancelClickCount.get() <= 1) {
            dialog.setButton(Dialog.BUTTON_POSITIVE, "取消下载", (dialog, which) -> {
                this.dialog.cancelDownload();
                dismissAllowingStateLoss();
            });
            dialog.getButton(Dialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
            setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.cancelDownload();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.dialog = new DownloadDialog(getActivity());
        if (version == null) {
            loadVersion();
        }
        dialog.bindVersion(getActivity(), version);
        return this.dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes with the dialog's initial display, so only later resumes re-check
        // the version.
        if (firstResume) {
            firstResume = false;
        } else if (dialog != null && getActivity() != null) {
            if (!skipResumeCheck.get()) {
                loadVersion();
                if (!isForceUpdate()) {
                    updateCancelButton();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (version == null) {
            loadVersion();
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = UpdateWrapFragment.getDialogWidth(getContext()) * 7 / 8;
        window.setAttributes(params);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (homeOnStop.get() && this.isForceUpdate()) {
            returnHomeAndExit();
        }
    }
}
