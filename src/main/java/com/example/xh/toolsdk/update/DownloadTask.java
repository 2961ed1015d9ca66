/*
 * Downloads an update APK through the system DownloadManager on a background thread, reports
 * progress to an optional Handler and offers installation when the download completes. run() first
 * asks DownloadUtil for a previously downloaded APK and checks it; a valid one is reported to the
 * handler as finished, otherwise a fresh download is enqueued. run() then registers a completion
 * BroadcastReceiver and a ContentObserver on the downloads provider, which share downloadId with
 * the thread. The observer turns byte counts into percentages, and the receiver either shows an
 * install dialog or, when configured, sends the user home and exits. cancelDownload() and
 * unregisterReceivers() remove these listeners.
 */
package com.example.xh.toolsdk.update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public class DownloadTask extends Thread {
    /**
     * A value of -1 means no download is known yet; the observer and the receiver ignore every
     * event until it is set.
     */
    private long downloadId = -1;
    private boolean cancelled = false;
    private DownloadReceiver receiver;
    private Handler handler;
    private String saveDir;
    private  String downloadUrl;
    private DownloadUtil downloadUtil;
    private Context context;
    private boolean returnToHome;  //下载结束后是否退回主页并退出应用
    public DownloadTask(String saveDir, Context context, String downloadUrl, Handler handler,boolean returnToHome) {
        this.saveDir = saveDir;
        this.downloadUrl = downloadUrl;
        this.handler = handler;
        this.returnToHome=returnToHome;
        this.context = context;
        downloadUtil = DownloadUtil.getInstance(context);
    }

    @Override
    public void run() {
        String fileName = downloadUtil.fileNameFromUrl("alsavia_house.apk", saveDir);
        DownloadUtil.DownloadApk downloadApk = downloadUtil.findLatestApk(fileName);
        // The id of an earlier APK is kept so that enqueueDownload() removes that old entry before
        // queuing a new one.
        if (downloadApk!=null&&downloadApk.getId() != -1) downloadId = downloadApk.getId();
        if(downloadApk!=null)downloadApk = downloadUtil.checkApkValid(downloadApk, context);
        // A valid existing APK with a handler present is reported as complete (obj 100) instead of
        // being downloaded again. A null handler or a set cancelled flag leads to a fresh
        // download.
        if (!cancelled && downloadApk!=null) {
            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = 4386;
                msg.arg1 = 4386;
                // The processId extra is only added when the found entry has a positive
                // DownloadManager id.
                if (downloadApk.getId() > 0) {
                    Bundle bundle = msg.getData();
                    bundle.putLong("processId", downloadApk.getId());
                    msg.getData().putAll(bundle);
                }
                msg.obj=100;
                handler.sendMessage(msg);
            }else {
                enqueueDownload();
            }
        }else {
            enqueueDownload();
        }
            // Listeners are registered on every branch, including the one where nothing new was
            // queued.
            registerReceivers();
    }

    private void registerReceivers() {
        receiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(receiver, filter);
        ContentResolver resolver = context.getContentResolver();
        // 监听下载内容的变化以更新进度
        resolver.registerContentObserver(Uri.parse("content://downloads/"), true, downloadObserver);
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * 加入下载队列
     */
    public void enqueueDownload() {
        // Removing the previous entry first keeps a single DownloadManager entry for this file
        // name.
        if(downloadId!=-1)downloadUtil.getDownloadManager().remove(downloadId);
        downloadId = downloadUtil.enqueueDownload(downloadUrl,"alsavia_house.apk", saveDir);
    }

    public void unregisterReceivers(){
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
            context.getContentResolver().unregisterContentObserver(downloadObserver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 取消下载并且移除该下载任务
     */
    public void cancelDownload() {
        // Removes the queued or finished entry from DownloadManager, then detaches both listeners.
        if(downloadId!=-1)downloadUtil.getDownloadManager().remove(downloadId);
        unregisterReceivers();
    }

    private final ContentObserver downloadObserver = new ContentObserver(null) {

        // Holds the highest percentage sent so far, so reported progress never goes down: after 40
        // a row giving 35 still sends 40.
        private int maxProgress = 0;

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (downloadId == -1) return;
            // 当所监听的Uri发生改变时，就会回调此方法
            // 获取下载管理器中的已下载量，并计算百分比值通过handler发送。
            Cursor cursor = downloadUtil.queryDownloads(false, downloadId);
            while(cursor.moveToNext()){
                // 总字节数与已经下载的字节数
                int totalSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int currentSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // 进度条百分比值
                int progress = (int) (currentSize * 100f / totalSize);
                maxProgress = Math.max(progress, maxProgress);
                if(handler!=null) {
                    Message msg = Message.obtain();
                    msg.what = 4386;
                    msg.obj = maxProgress;
                    handler.sendMessage(msg);
                }
            }
            try {
                cursor.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                long numId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                // Only the completion broadcast for this task's own download is handled; others
                // are ignored.
                if (numId != -1L && numId == downloadId) {
                    Cursor cursor = downloadUtil.queryDownloads(false, (int)numId);
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            String localUri;
                            // Above API 23 the local URI column is read and reduced to a file
                            // path; on older versions the local file name column is used directly.
                            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                                localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                if(localUri!=null)localUri = Uri.parse(localUri).getPath();
                            }else {
                                localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                            }
                            long status = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            // A non-empty path means a file exists, so the user is asked to
                            // install it. The stopCheck flag is also set.
                            if (!TextUtils.isEmpty(localUri)) {
                                final String apkLocalUri = localUri;
                                new AlertDialog.Builder(DownloadTask.this.context).setMessage("应用已经下载完成，点击\"确定\"按钮进行安装").setPositiveButton("确定",(dialog, which) -> {
                                    downloadUtil.installApk(apkLocalUri);
                                }).show();
                                UpdateWrapFragment.stopCheck.set(true);
                            } else if (status != DownloadManager.STATUS_SUCCESSFUL&&DownloadTask.this.returnToHome) {
                                // 应用回到后台
                                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                                homeIntent.addCategory(Intent.CATEGORY_HOME);
                                // FLAG_ACTIVITY_NEW_TASK lets the home screen start even when the
                                // context is not an Activity.
                                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // After going home, the app exits 1.5 seconds later through
                                // DownloadUtil.exitApp. This only happens when the download did
                                // not succeed and returnToHome is set.
                                DownloadTask.this.context.startActivity(homeIntent);
                                // 退出应用
                                new Handler().postDelayed(() -> DownloadUtil.exitApp(context), 1500);
                            }
                            cursor.close();
                        }
                        // Listeners are removed once the matching completion has been handled, so
                        // later broadcasts and progress changes are no longer processed.
                        unregisterReceivers();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block runs after both success and an exception, so the
                        // cursor is closed and the listeners are detached either way.
                        if (cursor != null) {
                            try {
                                cursor.close();
                                unregisterReceivers();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
