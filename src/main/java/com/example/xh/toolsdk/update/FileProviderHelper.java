package com.example.xh.toolsdk.update;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uris for downloaded files that other apps (the package installer) may read; the app's
 * FileProvider authority is "&lt;package&gt;.fileprovider".
 */
public final class FileProviderHelper {

    private FileProviderHelper() {
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Before Android 7 a plain file uri is readable by the installer. */
    public static Uri getUriForPath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
