/*
 * Runs an app-update download on a background thread through the system DownloadManager, reusing
 * an earlier download of the same file name where it can. run chooses one of three paths: enqueue
 * a new download, adopt an unfinished one so its progress is tracked, or report a recent, newer,
 * same-signature local APK straight to the handler. On every path it then registers a content
 * observer and a completion receiver. The observer turns byte counts into percent messages for the
 * handler. The receiver reacts when the tracked download completes, either offering installation
 * or possibly sending the user home and exiting. downloadId is the state shared by run, the
 * observer, the receiver, enqueueDownload and cancel.
 */
package com.example.xh.toolsdk.umeng;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.xh.toolsdk.umeng.api.AppVersion;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadTask extends Thread {
    private Context context;
    /**
     * -1 means no download is tracked: the observer ignores changes and enqueueDownload skips the
     * removal while it holds.
     */
    private long downloadId = -1L;
    private DownloadReceiver receiver;
    private Handler handler;
    private DownloadUtil downloadUtil;
    private String title;
    private String url;
    private boolean returnToHome;
    private boolean forceRedownload = false;



    public DownloadTask(String url, Context context, String title, Handler handler, boolean returnToHome) {
        this.url = url;
        this.title = title;
        this.handler = handler;
        this.returnToHome = returnToHome;
        this.context = context;
        this.downloadUtil = DownloadUtil.getInstance(context);
    }

    @Override
    public void run() {
        // The name comes from the URL's last path segment, and "app_update.apk" is used only when
        // the URL has none, so the lookup matches the name enqueue2 later writes.
        String fileName = downloadUtil.resolveFileName("app_update.apk", url);
        // Besides returning the newest matching entry, this also removes every other
        // DownloadManager entry it lists.
        DownloadUtil.DownloadBean bean = downloadUtil.queryLatestDownload(fileName);

        // get potential download id by filename
        if (forceRedownload || bean == null || bean.getDownloadId() == -1) {
            enqueueDownload();
        } else {
            int status = bean.getStatus();
            if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_PAUSED) {
                // An unfinished download is adopted rather than restarted, so the observer reports
                // its progress from here on.
                downloadId=bean.getDownloadId();//start monitor progress
            } else if (status != DownloadManager.STATUS_SUCCESSFUL) {
                enqueueDownload();
            }
            else {
                // Age of the finished download, in milliseconds since DownloadManager last
                // modified it.
                long interval = System.currentTimeMillis() - bean.getLastModified();
                boolean exists = new File(bean.getPath2()).exists();
                // A finished file is reused only if it is at most one hour old, its timestamp is
                // not in the future and it is still on disk. For example, an interval of 5,400,000
                // ms is 1.5 hours and forces a new download.
                if (context == null || interval / 1000.0d / 60 / 60 > 1d || interval<=0 || !exists) {
                    enqueueDownload();
                } else {
                    // check it whether it's the same version
                    try {
                        // Reads the package name and version code from the APK file without
                        // installing it.
                        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(new File(bean.getPath2()).getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                        if(packageArchiveInfo!=null) {
                            String packageName = packageArchiveInfo.applicationInfo.packageName;
                            int versionCode = packageArchiveInfo.versionCode;
                            // Reuse needs all three: the APK belongs to this app, its version code
                            // is above AppVersion.versionCode, and it has the same signer set.
                            if (context.getPackageName().equals(packageName) && versionCode > AppVersion.versionCode
                                    && matchesAppSignature(new File(bean.getPath2()).getAbsolutePath())) {
                            if (handler != null) {
                                Message message = Message.obtain();
                                // what and arg1 are both 4386 and obj is 100 here, while progress
                                // messages from the observer carry the same what without arg1, so
                                // the receiver can tell a ready file apart from progress.
                                message.what = 4386;
                                message.arg1 = 4386;
                                if (bean.getDownloadId() > 0) {
                                    Bundle data = message.getData();
                                    // The existing download id travels under "processId" so the
                                    // message receiver can refer to that download.
                                    data.putLong("processId", bean.getDownloadId());
                                    message.getData().putAll(data);
                                }
                                message.obj = 100;
                                handler.sendMessage(message);
                            } else enqueueDownload();

                            } else {
                                enqueueDownload();
                            }
                        } else {
                            enqueueDownload();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Listeners register on every path, including the reuse path where no download was started
        // and downloadId may still be -1.
        registerListeners();
    }

    /**
     * Compares the signer set of the APK at apkPath with that of the installed app. It returns
     * false when the archive can't be parsed, has no signatures or names another package, and also
     * on any exception. Both sides become sets, so the order of signatures doesn't matter.
     */
    private boolean matchesAppSignature(String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void registerListeners() {
        receiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on the constructor's context; unregisterListeners must use that same context
        // to release it.
        context.registerReceiver(receiver, intentFilter);
        context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, downloadObserver);
    }

    /**
     * 设置强制重新下载
     * @param forceRedownload true=强制重新下载，即时本地已有下载，false=优先检测本地是否存在，若存在则忽略下载
     */
    public  void setForceRedownload(boolean forceRedownload){
        this.forceRedownload=forceRedownload;
    }


    /**
     * Built with a null Handler, so onChange is not posted to any particular looper.
     */
    private final ContentObserver downloadObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if(downloadId==-1) {
                return;
            }

            // Filters by the tracked id, so the cursor holds at most that one row.
            Cursor cursor = downloadUtil.queryDownloads(false, downloadId);
            while (cursor.moveToNext()) {
                long totalSize = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long current = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // A total of -1 or 0 means the size is not yet known; skipping it avoids a
                // division by zero.
                if (totalSize <= 0) {
                    continue;
                }
                // Computed in long before the cast: 3,500,000 of 7,000,000 bytes gives 350,000,000
                // / 7,000,000 = 50.
                int progress=(int)(current*100/totalSize);
                if(handler!=null) {
                    Message message = Message.obtain();
                    message.what=4386;
                    message.obj=progress;
                    handler.sendMessage(message);
                }
            }
            try {
                    cursor.close();
             } catch (Exception e) {
                 e.printStackTrace();
                }
        }
    };

    /**
     * 重新下载任务
     */
    public void enqueueDownload() {
        // Removing the old id deletes that download, so only the newest request stays queued. If
        // enqueue2 fails, downloadId becomes -1.
        if (downloadId != -1) {
            downloadUtil.getDownloadManager().remove(downloadId);
        }
        downloadId = downloadUtil.enqueue2(title, "app_update.apk", url);
    }

    /**
     * 注销下载广播和下载列表监听服务
     */
    public void unregisterListeners() {
        // receiver is nulled after unregistering so a second call skips it. Failures, such as
        // unregistering an observer twice, are caught and printed.
        try {
            if(receiver!=null) {
                context.unregisterReceiver(receiver);
                receiver=null;
            }
            context.getContentResolver().unregisterContentObserver(downloadObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消下载
     */
    public void cancel() {
        // Removing the tracked download stops it and deletes its file entry before the listeners
        // are detached.
        if (downloadId != -1) {
            downloadUtil.getDownloadManager().remove(downloadId);
        }
        unregisterListeners();
    }

    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Only ACTION_DOWNLOAD_COMPLETE is handled, and only for the tracked downloadId; a
            // missing id extra (-1) or any other id returns at once.
            if (intent.getAction() == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if(completeDownLoadId!=-1) {
                    if (completeDownLoadId != downloadId) {
                        return;
                    }
                }else {
                    return;
                }
                // Reads the completed row to get its local file path and final status.
                final Cursor cursor = downloadUtil.queryDownloads(false, (int) completeDownLoadId);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        String path = null;
                        String downloadFileLocalUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        // Above Android 6 the path comes from the local URI column, otherwise from
                        // the local filename column, the same rule DownloadUtil.getLocalPath
                        // applies.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            if (null != downloadFileLocalUri) {
                                path =Uri.parse(downloadFileLocalUri).getPath();
                            }
                        } else {
                             path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        }
                        long status = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // Installation is offered only when the file carries the app's own
                        // signatures. homeOnStop then tells UpdateWrapFragment to send a forced
                        // update home when it stops.
                        if (!TextUtils.isEmpty (path) && matchesAppSignature(path)) {
                            final String finalPath = path;
                            new AlertDialog.Builder(DownloadTask.this.context).setMessage("应用已经下载完成，点击\"确定\"按钮进行安装").setPositiveButton("确定", (dialog, which) -> {
                                downloadUtil.installApk( finalPath);
                            }).show();
                            UpdateWrapFragment.homeOnStop.set (true);
                        } else {
                            // If the file is unusable and the download did not succeed,
                            // returnToHome opens the launcher and kills the process 1.5 seconds
                            // later.
                            if (status != DownloadManager.STATUS_SUCCESSFUL && returnToHome) {
                                Intent homeIntent = new Intent (Intent.ACTION_MAIN);
                                homeIntent.addCategory(Intent.CATEGORY_HOME);
                                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                DownloadTask.this.context.startActivity(homeIntent);
                                new Handler ().postDelayed(() -> {
                                    DownloadUtil.exitApp(context);
                                }, 1500);
                            }
                        }
                        cursor.close();
                    }
                    // Listeners are removed once the tracked download has been handled, so a
                    // completion is processed at most once.
                    unregisterListeners();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    if(cursor!=null){
                        try {
                            cursor.close();
                            unregisterListeners();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }
}
