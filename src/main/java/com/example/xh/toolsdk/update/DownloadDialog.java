package com.example.xh.toolsdk.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import java.lang.ref.WeakReference;

/**
 * Offers a new version; "update" downloads the apk (DownloadTask) and shows the progress here.
 */
public class DownloadDialog extends AlertDialog {

    /** Message what (and arg1) of a DownloadTask progress report; obj is the percent. */
    static final int MSG_PROGRESS = 4386;

    private static WeakReference<DownloadDialog> showing = new WeakReference<>(null);

    /** Progress reports for the dialog on screen. */
    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            DownloadDialog dialog = showing.get();
            if (dialog != null && msg.what == MSG_PROGRESS && msg.obj instanceof Integer) {
                dialog.showProgress((Integer) msg.obj);
            }
        }
    };

    private Version version;
    private DownloadTask task;

    public DownloadDialog(Context context) {
        super(context);
    }

    public void init(Activity activity, Version version) {
        this.version = version;
        setTitle(version == null ? "" : "发现新版本 " + version.name);
        setMessage(version == null ? "" : version.note);
        setButton(BUTTON_POSITIVE, "立即更新", (OnClickListener) null);
        if (version == null || version.isForce != 1) {
            setButton(BUTTON_NEGATIVE, "以后再说", (d, which) -> dismiss());
        }
    }

    public void bindVersion(Activity activity, Version version) {
        init(activity, version);
    }

    @Override
    protected void onStart() {
        super.onStart();
        showing = new WeakReference<>(this);
        Button update = getButton(BUTTON_POSITIVE);
        if (update != null && task == null) {
            // kept open while the apk downloads
            update.setOnClickListener(v -> startDownload());
        }
    }

    private void startDownload() {
        if (version == null || task != null) {
            return;
        }
        setMessage("正在下载…");
        task = new DownloadTask(Environment.DIRECTORY_DOWNLOADS, getContext().getApplicationContext(), version.URL, handler, version.isForce == 1);
        task.start();
    }

    void showProgress(int percent) {
        setMessage("正在下载… " + percent + "%");
    }

    public void cancelDownload() {
        if (task != null) {
            task.cancelDownload();
            task = null;
        }
    }
}
