// Stand-in for the Aliyun short-video SDK's common utils, written for this project from its callers; not the vendor's code.
package com.aliyun.svideo.common.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {
    /** The app's files folder (external when there is one), ending without a separator. */
    public static String getDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }
}
