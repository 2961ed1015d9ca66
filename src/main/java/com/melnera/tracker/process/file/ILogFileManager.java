/*
 * Contract for an object that processes cached log files with an Android Context and reports the
 * folder and file paths used for logs.
 */
package com.melnera.tracker.process.file;

import android.content.Context;

public interface ILogFileManager {
    void processCachedLogFiles(Context context);

    /**
     * 日志文件绝对路径文件夹
     */

    String getLogFileAbsoluteParent();

    /**
     * 日志文件绝对路径文件
     */
    String getLogFileAbsolutePath();
}
