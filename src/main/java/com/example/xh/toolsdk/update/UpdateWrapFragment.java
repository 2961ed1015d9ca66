/*
 * DialogFragment that shows a DownloadDialog for the Version passed in its arguments under
 * "version". The dialog starts non-cancelable. On each resume after the first, unless suppressed
 * is set, a non-forced update either cancels the download and dismisses when dismissCount is above
 * 1, or shows a "取消下载" button and makes the dialog cancelable. The static atomic flags are shared
 * by every instance and are not changed in this class.
 */
package com.example.xh.toolsdk.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateWrapFragment extends DialogFragment {
    private Version version;
    private DownloadDialog dialog;
    private boolean firstResume=true;

    @Deprecated
    public static final AtomicBoolean suppressed = new AtomicBoolean(false);
    public static final AtomicBoolean stopCheck = new AtomicBoolean(false);
    @Deprecated
    public static final AtomicInteger dismissCount = new AtomicInteger(0);

    /**
     * Screen width in pixels minus 100; onStart takes 7/8 of it, so a 1080-pixel screen gives
     * (1080 - 100) * 7 / 8 = 857 with integer division.
     */
    public static int getDialogWidth(Context context) {
        //获取屏幕宽度
        int width = context.getResources().getDisplayMetrics().widthPixels;
        width -= 100;
        return width;
    }

    private boolean isForceUpdate() {
        // isForce equal to 1 marks a forced update; a missing version counts as not forced.
        return version != null && version.isForce == 1;
    }



    /**
     * Needs arguments holding a Version under "version"; without arguments getArguments() returns
     * null and this call throws.
     */
    void loadVersion() {
        version = getArguments().getParcelable("version");
    }

    void updateDialogButtons(){
        // More than one recorded dismissal cancels the download and closes the dialog at once;
        // otherwise the user gets a cancel button and the dialog can be closed by back press or an
        // outside touch.
        if (dismissCount.get() >1){
            dialog.cancelDownload();
            dismissAllowingStateLoss();
        }else {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消下载", (dialog1, which) -> {
                dialog.cancelDownload();
                dismissAllowingStateLoss();
            });
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setVisibility(View.VISIBLE);
            setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new DownloadDialog(getActivity());
        // DownloadDialog.init needs the version, so it is loaded here if not already set.
        if (version == null) {
            loadVersion();
        }
        dialog.init(getActivity(), version);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts non-cancelable; only updateDialogButtons makes it cancelable again.
        setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows the initial show and is skipped, so button changes apply only
        // when the fragment comes back to the foreground later.
        if (firstResume){
            firstResume = false;
            return;
        }
        if (dialog ==null||getActivity() ==null) return;
        if (suppressed.get())return;
        // The version is reloaded from the arguments before the force flag is checked.
        loadVersion();
        if (!isForceUpdate()){
            updateDialogButtons();
        }

    }

    @Override
    public void onStart() {
        super.onStart();


        if (version == null){
            loadVersion();
        }
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置dialog宽度
        attributes.width = getDialogWidth(getContext()) * 7 / 8;
        window.setAttributes(attributes);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (stopCheck.get()){
            isForceUpdate();
        }
    }
}
