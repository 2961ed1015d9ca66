/*
 * Wraps the system DownloadManager and package installer for an app self-update flow through one
 * process-wide instance that keeps the first Context it is given. enqueueDownload saves an APK in
 * the app's external Downloads folder under a name from resolveFileName. findLatestApk later scans
 * the download records, keeps the newest non-failed one whose local path contains that name, and
 * removes the rest. findInstallableApk and checkApkValid accept a record only if it finished
 * within the last hour and holds this app's package at a higher versionCode, and installApk then
 * hands the file to the installer. Methods that reach DownloadManager or start activities read the
 * static context stored by getInstance.
 */
package com.example.xh.toolsdk.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.example.xh.toolsdk.umeng.api.AppVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtil {
    private static DownloadUtil instance;
    /**
     * Set only by the first getInstance call; later calls return the same instance and ignore
     * their argument.
     */
    private static Context context;

    private DownloadUtil(){}
    /**
     * Double-checked locking: the context is assigned only when the instance is created, so the
     * first caller fixes the context for the whole process.
     */
    public static DownloadUtil getInstance(Context innerContext) {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    context = innerContext;
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the installer only for a path ending in .apk; for other paths nothing is started, yet
     * the install broadcast below is still sent whenever context is set.
     */
    public void installApk(String path) {
        if (path.endsWith(".apk")) {
            // From Android N on, the file is exposed through FileProviderHelper.getUriForFile with
            // read and write grants so the installer can open it; earlier versions use
            // getUriForPath without grants.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                File file = new File(path);
                Uri apkUri = FileProviderHelper.getUriForFile(context, file);
                Intent install = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the stored context need not be an Activity.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                context.startActivity(install);
            } else{
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProviderHelper.getUriForPath(context, path), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        if (context != null) {
            // 发广播，通知已发起安装
            context.sendBroadcast(new Intent("filter_action_install"));
        }
    }



    /**
     * Treats url as text to search for in each record's local path; findInstallableApk passes a
     * file name here. Example: matching records A (successful, modified 100), B (running, 200) and
     * C (failed, 300) give B, because C's failed status is skipped and 200 > 100; A, C and every
     * unmatched record are then removed. Returns null for an empty url or no match; exceptions are
     * printed and whatever was found is still returned, and the cursor is closed in all cases.
     */
    public DownloadApk findLatestApk(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        Cursor c = null;
        long lastedId = -1;
        long lastModify = -1;
        DownloadApk lastedApk = null;
        try {
            List<DownloadApk> apkList = new ArrayList<>();
            // OR-ing the status flags makes the query cover paused, pending, running, successful
            // and failed downloads.
            c = queryDownloads(true, DownloadManager.STATUS_PAUSED
                    | DownloadManager.STATUS_PENDING
                    | DownloadManager.STATUS_RUNNING
                    | DownloadManager.STATUS_SUCCESSFUL
                    | DownloadManager.STATUS_FAILED);
            while (c.moveToNext()) {
                DownloadApk apk = new DownloadApk();
                final long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
                final String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                final String path = getLocalPath(c);
                final int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                final long modifyDate = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP));

                apk.setId(id);
                apk.setTitle(title);
                apk.setPath(path);
                apk.setStatus(status);
                apk.setLastModified(modifyDate);
                apkList.add(apk);


                // Only records with a non-empty path containing url compete; the largest
                // last-modified timestamp wins, and on a tie the earlier row stays because the
                // comparison is strict.
                if (!TextUtils.isEmpty(path)) {
                    if (path.contains(url)) {
                        if (status != 16) {//跳过下载失败的任务
                            if (modifyDate > lastModify) {
                                lastModify = modifyDate;
                                lastedId = id;
                                lastedApk = apk;
                            }
                        }
                    }
                }
            }

            //对于多余应用，我们预先将其清除
            for (int i = 0; i < apkList.size(); i++) {
                DownloadApk apk = apkList.get(i);
                // lastedId stays -1 when nothing matched, so then every record whose id differs
                // from -1 is removed from DownloadManager.
                if (apk.getId() == lastedId)
                    continue;
                getDownloadManager().remove(apk.getId());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null)
                try {
                    c.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
        }
        return lastedApk;
    }

    //对于高版本将其获取绝对路径封装起来
    private String getLocalPath(Cursor cursor) {
        String mLocalPath;
        // Above API 23 the path comes from parsing COLUMN_LOCAL_URI and is null when that column
        // is null; at 23 and below COLUMN_LOCAL_FILENAME is read directly.
        final String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {  //高版本
            if (localUri != null) {
                mLocalPath = Uri.parse(localUri).getPath();
            } else {
                mLocalPath = null;
            }
        } else {    //低版本
            mLocalPath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
        }
        return mLocalPath;
    }


    /**
     * useStatus picks the filter: true treats val as a status bitmask narrowed to int, false as
     * one download id. The caller owns the returned Cursor and must close it.
     */
    public Cursor queryDownloads(boolean useStatus, long val) {
        DownloadManager dm = getDownloadManager();
        DownloadManager.Query query = new DownloadManager.Query();
        if (useStatus){
            query.setFilterByStatus((int)val);
        }else{
            query.setFilterById(val);
        }
        return dm.query(query);
    }

    /**
     * One DownloadManager row as read by findLatestApk; path comes from getLocalPath and may be
     * null, and title is stored but has no getter.
     */
    public static class DownloadApk {
        private long id;
        private String title;
        private String path;
        private int status;
        private long lastModified;

        public String getPath2() {
            return path;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public long getLastModified() {
            return lastModified;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getId() {
            return id;
        }

        public DownloadApk() {
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setLastModified(long lastModified) {
            this.lastModified = lastModified;
        }

        public void setId(long id) {
            this.id = id;
        }

    }

    /**
     * Queues url with DownloadManager and returns its id, or -1 if building or enqueueing the
     * request threw. The file goes to the app-specific external Downloads folder under the
     * resolveFileName name, which findLatestApk can later match in the record's path.
     */
    public long enqueueDownload(String title, String fileName, String url) {
        long downloadReference = -1;
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // 允许媒体扫描，根据下载的文件类型被加入相册、音乐等媒体库
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }

            //设置允许的网络类型，漫游状态下不下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);

            //设置文件类型，可以在下载结束后自动打开该文件
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The extension is taken from the URL text; for an unknown extension
            // getMimeTypeFromExtension yields null, which is passed to setMimeType as is.
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(url));
            request.setMimeType(mimeString);

            //在通知栏中显示，下载完成后仍保留通知
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // 在系统下载列表中可见
            request.setVisibleInDownloadsUi(true);
            // String.valueOf turns a null title into the text "null" instead of failing.
            request.setTitle(String.valueOf(title));
            fileName = resolveFileName(fileName, uri);
            // getExternalFilesDir can return null when external storage is unavailable, so the
            // folder is created only when a directory comes back; mkdir creates just the last
            // level.
            File targetFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (targetFile != null) {
                if (!targetFile.exists()) {
                    targetFile.mkdir();
                }
            }
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);

            downloadReference = getDownloadManager().enqueue(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return downloadReference;
    }

    /**
     * Finishes the context when it is an Activity, calls System.exit(0), and in the finally block
     * also kills the current process, so the process ends even if the earlier steps threw.
     */
    public static void exitApp(Context context) {
        try {
            if (context instanceof Activity) {
                ((Activity) context).finish(); //结束当前activity
            }
            System.exit(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            android.os.Process.killProcess(android.os.Process.myPid());    //结束进程
        }
    }


    /***
     *
     * @param name apk保存名,远程路径中没有文件名时使用它
     * @param uri apk远程路径
     * @return 保存用的文件名, uri为空时返回null
     */
    private String resolveFileName(String name,  Uri uri) {

        if (uri == null) {
            return null;
        }
        String segments = uri.getLastPathSegment();
        // A URL with no path segment, such as a bare host, falls back to the supplied name.
        if (segments == null) {
            return name;
        }
        // A segment not ending in .apk loses its spaces, dots and every "apk" substring before
        // .apk is appended: "app v1.2" becomes "appv12.apk" and "update" becomes "update.apk",
        // while "base.apk" is returned unchanged.
        if (!segments.endsWith(".apk")) {
            segments = segments.replaceAll(" ", "").replaceAll("\\.", "").replaceAll("apk", "");
            segments += ".apk";
        }
        return segments;
    }

    /**
     * Gives the same name enqueueDownload derives for that URL when both receive the same fallback
     * name.
     */
    public String fileNameFromUrl(String name, String url) {
        return resolveFileName(name, Uri.parse(url));
    }


    /**
     * Looked up from the static context on each call, so getInstance must already have stored a
     * context.
     */
    public DownloadManager getDownloadManager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Opens url in whatever app handles ACTION_VIEW; NEW_TASK allows a non-Activity context, and
     * failures such as no matching app are only printed.
     */
    public void openUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /******
     * 查找已下载完成、一小时内、且版本高于当前应用的安装包
     *
     * @return 可安装的下载记录, 没有则返回null
     */
    public DownloadApk findInstallableApk(String url, Context paramContext) {
        // The fallback name applies only when url has no last path segment; otherwise the lookup
        // key is the name resolveFileName derives from url.
        String apkName = "example_app.apk";
        DownloadApk apk = findLatestApk(fileNameFromUrl(apkName, url));
        if (apk == null) {
            return null;
        }
        // 8 is DownloadManager.STATUS_SUCCESSFUL, so unfinished records are rejected.
        if (apk.getStatus() != 8) {
            return null;
        }

        final double value = 1.0;
        final long differ = System.currentTimeMillis() - apk.getLastModified();
        boolean fileExist = new File(apk.getPath2()).exists();
        // differ is the age in milliseconds, and dividing by 1000, 60 and 60 gives hours: 30
        // minutes gives 0.5 and passes, 90 minutes gives 1.5 and returns null; a zero or negative
        // age, as from a future timestamp, is rejected below.
        if (((double) differ / (double) 1000 / (double) 60 / (double) 60) > value) {
            return null;
        }
        if (differ <= 0){
            return null;
        }

        if (fileExist) {
            // 确保是当前app自身，还有 高于当前的版本
            PackageManager pm = paramContext.getPackageManager();
            // getPackageArchiveInfo reads the APK file without installing it and returns null for
            // a file it cannot parse; the record is accepted only if its package equals the
            // calling context's package and its versionCode is strictly above
            // AppVersion.versionCode.
            PackageInfo info = pm.getPackageArchiveInfo(
                    new File(apk.getPath2()).getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                int versionCode = info.versionCode;
                String packageNmae = appInfo.packageName;
                int currentCode = AppVersion.versionCode;
                if (paramContext.getPackageName().equals(packageNmae)) {
                    if (versionCode > currentCode){
                        return apk;
                    }

                }
            }
        }
        return null;
    }
    /**
     * Applies the same success, one-hour age, package and version checks as findInstallableApk to
     * a record the caller already holds, returning it when all pass and null otherwise.
     */
    public DownloadApk checkApkValid(DownloadApk apk,Context paramContext) {
        if (apk.getStatus() != 8) {
            return null;
        }
        final long differ = System.currentTimeMillis() - apk.getLastModified();
        boolean fileExist = new File(apk.getPath2()).exists();
        if (((double) differ / (double) 1000 / (double) 60 / (double) 60) > 1.0) {
            return null;
        }
        if (differ <= 0){
            return null;
        }
        if (fileExist) {
            // 确保是当前app自身，还有 高于当前的版本
            PackageManager pm = paramContext.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(
                    new File(apk.getPath2()).getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                int versionCode = info.versionCode;
                String packageNmae = appInfo.packageName;
                int currentCode = AppVersion.versionCode;
                if (paramContext.getPackageName().equals(packageNmae)) {
                    if (versionCode > currentCode){
                        return apk;
                    }
                }
            }
        }
        return null;
    }
}
