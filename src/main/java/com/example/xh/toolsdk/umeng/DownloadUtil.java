/*
 * Provides DownloadManager operations for update downloads. enqueue2 starts a download into the
 * public Downloads folder, and queryDownloads filters by status bitmask or by id.
 * queryLatestDownload finds the newest non-failed entry whose path contains a name and removes all
 * the others it lists. fileNameFromUri derives the on-disk .apk name from a URL, so lookups and
 * enqueues use the same name. installApk hands the file to the package installer and broadcasts an
 * install action, and exitApp ends the process. Every instance method reads the static appContext,
 * so getInstance must run before any of them.
 */
package com.example.xh.toolsdk.umeng;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.example.xh.toolsdk.update.FileProviderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide helper around DownloadManager. The application context of the context from the
 * first getInstance call is kept in a static field and used for every later call.
 */
public class DownloadUtil {
    private static DownloadUtil instance;
    private static Context appContext;

    private DownloadUtil() {
        try {
            // Creates the public Downloads directory up front; any failure is printed and ignored.
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            downloadDir.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked creation: the context is used only on the first call, and contexts passed
     * later are ignored.
     */
    public static DownloadUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    // Prefers the application context so no Activity is kept in a static field.
                    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Finishes the Activity if one is passed, then calls System.exit; the finally block kills the
     * process by pid even if exit throws.
     */
    public static void exitApp(Context context) {
        try {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    public void installApk(String path) {
        // Only paths ending in ".apk" launch the installer, but the broadcast below is sent either
        // way.
        if (path.endsWith(".apk")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(path);
                Uri contentUri = FileProviderHelper.getUriForFile(DownloadUtil.appContext, file);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //授予目录临时共享权限
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                appContext.startActivity(install);
            } else {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(FileProviderHelper.getUriForPath(appContext, path),
                        "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(install);
            }
        }
        if (appContext != null) {
            Intent intent = new Intent("filter_action_install");
            appContext.sendBroadcast(intent);
        }
    }



    /**
     * Returns the entry whose local path contains filename, whose status isn't failed and whose
     * last-modified time is greatest. It returns null for an empty name, when nothing matches, or
     * on an exception. For example, with two matches modified at 1000 and 2000, the second is
     * returned and the first is removed.
     */
    public DownloadBean queryLatestDownload(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        Cursor cursor = null;
        DownloadBean downloadBean = null;
        try {
            List<DownloadBean> beans = new ArrayList<>();
            // Status constants are separate bits, so OR-ing them matches downloads in any of these
            // five states.
            cursor = queryDownloads(true, DownloadManager.STATUS_SUCCESSFUL | DownloadManager.STATUS_FAILED | DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PENDING);
            long target = -1;
            long lastUpdate = -1;
            while (cursor.moveToNext()) {
                DownloadBean bean = new DownloadBean();
                long downloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                String localPath = getLocalPath(cursor);
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long lastModified = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP));
                bean.setDownloadId(downloadId);
                bean.setTitle(title);
                bean.setPath(localPath);
                bean.setStatus(status);
                bean.setLastModified(lastModified);
                beans.add(bean);

                // A substring match: any local path containing the name counts, whatever its
                // folder.
                if (TextUtils.isEmpty(localPath) || !localPath.contains(filename)) {
                    continue;
                }
                if (status == DownloadManager.STATUS_FAILED) {
                    continue;
                }
                if (lastModified > lastUpdate) {
                    lastUpdate = lastModified;
                    downloadBean = bean;
                    target = downloadId;
                }
            }
            // With no match, target stays -1, so every listed download is removed, including those
            // under other names.
            for (int i = 0; i < beans.size(); i++) {
                DownloadBean bean = beans.get(i);
                if (bean.getDownloadId() != target) {
                    getDownloadManager().remove(bean.getDownloadId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
         return downloadBean;
    }


    /**
     * Returns the new download id, or -1 if any step throws.
     */
    public long enqueue2(String title, String fileName, String uri) {
        try {
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            downloadDir.mkdirs();
            Uri realUri = Uri.parse(uri);
            DownloadManager.Request request = new DownloadManager.Request(realUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            // Allows mobile and Wi-Fi networks but not roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The MIME type comes from the URL's extension and is null when that extension is
            // unknown.
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri));
            request.setMimeType(mimeString);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            request.setTitle(String.valueOf(title));
            // The fileName argument is used only when the URL has no last path segment.
            fileName = fileNameFromUri(fileName, realUri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
            return downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns null on newer versions while the local URI is not yet set, for example for a pending
     * download.
     */
    private String getLocalPath(Cursor cursor) {
            String downloadFileLocalUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (null != downloadFileLocalUri) {
                    return Uri.parse(downloadFileLocalUri).getPath();
                }
            } else {
                return cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            }
            return null;
    }

    /**
     * filterId is either a status bitmask, cast to int, or a download id, depending on byStatus.
     */
    public Cursor queryDownloads(boolean byStatus, long filterId) {
        DownloadManager downloadManager = getDownloadManager();
        DownloadManager.Query query = new DownloadManager.Query();
        if (byStatus) {
            query.setFilterByStatus(((int) filterId));
        } else {
            query.setFilterById(filterId);
        }
        return downloadManager.query(query);
    }

    public String resolveFileName(String fileName, String urlAddr) {
        Uri realUri = Uri.parse(urlAddr);
        return fileNameFromUri(fileName, realUri);
    }

    /**
     * A last segment already ending in ".apk" is kept as is. Otherwise spaces, dots and every
     * "apk" are stripped and ".apk" is appended. For example, "myapk.zip" becomes "myapkzip", then
     * "myzip", then "myzip.apk".
     */
    private String fileNameFromUri(String fileName, Uri realUri) {
        String resolvedName = null;
        if (realUri != null) {
            resolvedName = realUri.getLastPathSegment();
            if (resolvedName != null) {
                if (!resolvedName.endsWith(".apk")) {
                    resolvedName = resolvedName.replaceAll(" ", "");
                    resolvedName = resolvedName.replaceAll("\\.", "");
                    resolvedName = resolvedName.replaceAll("apk", "");
                    resolvedName += ".apk";
                }
            } else {
                resolvedName = fileName;
            }
        }
        return resolvedName;
    }

    /**
     * Fetched from appContext on every call rather than cached.
     */
    public DownloadManager getDownloadManager() {
        return (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }


    public void openUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            DownloadUtil.appContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the fields of one DownloadManager row as read by queryLatestDownload; getPath2 returns
     * the local path given to setPath.
     */
    public static class DownloadBean {
        private long downloadId;
        private String path;
        private int status;
        private long lastModified;

        public String getPath2() {
            return path;
        }

        public void setTitle(String title) {
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getDownloadId() {
            return downloadId;
        }

        public void setDownloadId(long downloadId) {
            this.downloadId = downloadId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getLastModified() {
            return lastModified;
        }

        public void setLastModified(long lastModified) {
            this.lastModified = lastModified;
        }
    }
}
