/*
 * Hosts a non-cancelable DownloadDialog in a DialogFragment and binds it to the "version" argument
 * on each start. On each resume after the first, it takes one of three paths. If a download is
 * running, it messages the dialog's shared handler. If the version is missing or forced, it leaves
 * for the home screen. Otherwise it lets the user cancel. Two static atomics keep their values
 * across all instances.
 */
package com.example.xh.toolsdk.umeng;

import com.example.xh.toolsdk.update.Version;
import com.example.xh.toolsdk.update.DownloadDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 弹窗显示更新信息
 */
public class UpdateDialFragment extends DialogFragment {

    private DownloadDialog downloadDialog;

    private Version version;

    /**
     * Shared by every instance; while true, a later resume only messages the dialog's handler.
     */
    public static final AtomicBoolean sDownloadRunning = new AtomicBoolean(false);

    /**
     * Checked in setupCancelButton: above 1, the download is cancelled and the fragment dismissed
     * instead of showing a cancel button.
     */
    public static final AtomicInteger sShowCount = new AtomicInteger(0);

    /**
     * Skips the resume that follows creation, so the resume logic runs only when the user returns
     * to the fragment.
     */
    private boolean firstResume = true;

    @Override
    public void onStart() {
        // Binding happens only once onCreateDialog has built the dialog.
        if (downloadDialog != null) {
            loadVersion();
            downloadDialog.bindVersion(getActivity(), version);
        }
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        downloadDialog = new DownloadDialog(getActivity());
        return downloadDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts non-cancelable; setupCancelButton may enable cancelling later.
        setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else if (downloadDialog != null && getActivity() != null) {
            //判断是否正在下载
            if (sDownloadRunning.get()) {
                sendDialogMessage();
                return;
            }

            loadVersion();

            // A missing version or isForce equal to 1 leads to exitToHome; any other isForce value
            // offers cancelling.
            boolean shouldExit = version == null || version.isForce == 1;

            if (shouldExit) {
                exitToHome();
            } else {
                setupCancelButton();
            }
        }
    }

    void loadVersion() {
        // The fragment's arguments must already hold a Parcelable under "version", or
        // getArguments() returns nothing to read.
        version = getArguments().getParcelable("version");
    }

    void setupCancelButton() {
        // Any exception from the dialog calls is swallowed, which leaves the dialog unchanged.
        try {
            if (sShowCount.get() > 1) {
                downloadDialog.cancelDownload();
                dismissAllowingStateLoss();
            } else {
                downloadDialog.setButton(DownloadDialog.BUTTON_POSITIVE, "取消下载", (DialogInterface.OnClickListener) (dialog, which) -> {
                    downloadDialog.cancelDownload();
                    dismissAllowingStateLoss();
                });

                downloadDialog.getButton(DownloadDialog.BUTTON_POSITIVE)
                        .setVisibility(View.VISIBLE);

                setCancelable(true);
                downloadDialog.setCanceledOnTouchOutside(true);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 向下载对话框的 Handler 发送消息
     */
    void sendDialogMessage() {
        // The handler is static on DownloadDialog, so it is reached through the class rather than
        // this fragment's dialog.
        Message message = DownloadDialog.handler.obtainMessage();
        message.arg1 = 0x1122;
        DownloadDialog.handler.sendMessage(message);
    }

    /**
     * 回到桌面并退出进程
     */
    void exitToHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);

        // The home intent hides the app first; System.exit then ends the whole process.
        System.exit(0);
    }
}
