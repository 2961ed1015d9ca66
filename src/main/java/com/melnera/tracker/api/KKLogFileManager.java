/*
 * Builds the path of the current log file under the app's private files directory, then sorts log
 * files left there by earlier runs into ones to upload and ones to delete. createNewLogFile should
 * run before processCachedLogFiles, so that the current path and file name are set and the file
 * being written is left out of that sweep. The name, suffix and date pattern are shared state:
 * getLogFileName fixes the name once and records the pattern, and isValidLogFileName later uses
 * that pattern to read a timestamp back out of each leftover name. Files kept for upload are
 * handed by name to the upload callback from the base class, and rejected ones are removed from
 * disk.
 */
package com.melnera.tracker.api;

import android.content.Context;

import com.melnera.tracker.process.file.AbstractLogFileManager;
import com.melnera.tracker.process.service.ILogsUploadCallback;
import com.tmall.wireless.viewtracker.internal.util.TrackerLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 记录器的文件管理器
 */
public class KKLogFileManager extends AbstractLogFileManager {
    /**
     * Cached file name. Once it is set, by setLogFileName or by the first getLogFileName call,
     * every later call returns it unchanged, and the sweep skips the directory entry with this
     * exact name.
     */
    private String logFileName;
    private String logDirName;
    private String logFileAbsoluteParent;        //日志文件的绝对路径的跟地址
    private String currentLogFilePath;           //当前正在写入日志的文件路径
    public String logFileStuff;                       //日志文件名的后缀，区分多个location日志
    /**
     * Recorded only when getLogFileName builds a name from a non-null pattern. It stays null if a
     * name was set directly first, and then timestamp parsing falls back to the epoch-millisecond
     * prefix.
     */
    private String logFileNamePattern; //日志文件名的时间格式参数，文件名前缀


    private KKLogFileManager() {
    }

    /**
     * The constructor is private, and each call here returns a separate manager with its own name
     * and path state; there is no shared instance.
     */
    public static KKLogFileManager createInstance() {
        return new KKLogFileManager();
    }

    /**
     * 创建新的日志文件
     */
    public String createNewLogFile(final Context context, String logFileNamePattern) {
        String logDirName = this.getLogDirName();
        if (logDirName == null) {
            logDirName = "logs";
        }

        // The name is fixed here even when context is null, so a later call with a different
        // pattern still reuses it.
        String fileName = this.getLogFileName(logFileNamePattern);
        if (context != null) {
            final String filesDir = context.getFilesDir().getAbsolutePath();
            File logDir = new File(filesDir + File.separator + logDirName);
            logFileAbsoluteParent = logDir.getPath();

            if (!logDir.exists()) {
                logDir.mkdirs();
            }

            // 日志文件路径
            File file = new File(filesDir + File.separator + logDirName + File.separator + fileName);
            // Only the directory is created on disk. The log file itself is not created here; its
            // absolute path is stored for the sweep to exclude and returned.
            currentLogFilePath = file.getAbsolutePath();
            return currentLogFilePath;
        }
        return null;
    }

    /**
     * 设置日志文件名的后缀
     */
    public void setLogFileStuff(String logFileStuff) {
        this.logFileStuff = logFileStuff;
    }

    /**
     * 设置日志文件名
     */
    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }

    /**
     * 设置日志的目录名字
     */
    public void setLogDirName(String directory) {
        this.logDirName = directory;
    }

    /**
     * 获取日志文件的父路径
     */
    @Override
    public String getLogFileAbsoluteParent() {
        return logFileAbsoluteParent;
    }

    /**
     * 获取日志文件的绝对路径
     */
    @Override
    public String getLogFileAbsolutePath() {
        return currentLogFilePath;
    }

    /**
     * 获取日志目录的绝对路径
     */
    public String getLogDirAbsolutePath(Context cxt) {
        // Requires a non-null context. It goes through getLogDirName, so the default "logs" folder
        // applies when no name was set.
        return cxt.getFilesDir().getAbsolutePath() + File.separator + this.getLogDirName();
    }

    /**
     * 校验日志文件的有效性
     */
    public boolean validLogFile(File logFile) {
        // A file counts only if it exists, is non-empty and its bare name passes the age check, so
        // a zero-length file is rejected whatever its name.
        if ((logFile != null) && (logFile.exists()) && (logFile.length() != 0)) {
            String filePath = logFile.getAbsoluteFile().getName();
            return isValidLogFileName(filePath);
        }
        return false;
    }

    /**
     * 处理之前没有发送到日志中心的日志文件
     */
    @Override
    public void processCachedLogFiles(Context cxt) {
        // Uses the same folder as createNewLogFile, since both go through getLogDirName, so a
        // custom directory name has to be set before both calls.
        File fileDir = new File(cxt.getFilesDir() + File.separator + this.getLogDirName());

        if (!fileDir.exists()) {
            return;
        }

        String[] logFiles = fileDir.list();
        if (logFiles == null || logFiles.length == 0) {
            return;
        }
        // String.valueOf turns a null current path into "null", which never matches. This shortcut
        // therefore applies only after createNewLogFile has stored a path; a folder holding just
        // that file then needs no work.
        if (logFiles.length == 1 && String.valueOf(currentLogFilePath).equals(fileDir + File.separator + logFiles[0])) {
            /*说明是当前正要使用的日志文件*/
            return;
        }

        ArrayList<String> filePaths = new ArrayList<>();
        for (String logFile : logFiles) {
            filePaths.add(fileDir + File.separator + logFile);
        }
        // The full paths of every entry except the current file feed the existence check, while
        // the later loop works on bare names instead.
        if (currentLogFilePath != null) {
            filePaths.remove(currentLogFilePath);
        }
        String[] outPath = new String[filePaths.size()];
        filePaths.toArray(outPath);

        //除当前写的日志文件外，是否还有等待上传的有效日志文件
        boolean uploadStatus = existWaitingUploadLogFiles(cxt, outPath);

        // If no other file is valid, the else branch deletes all of them by full path; otherwise
        // each name is judged one by one.
        if (uploadStatus) {
            /**
             * 移除非法文件，以及当天从上次使用写的日志文件
             * */
            ArrayList<String> delFiles = new ArrayList<String>();//将要被删除的文件
            ArrayList<String> saveFiles = new ArrayList<String>();    //将要上传的文件
            TrackerLog.d("fileInfo::mLogFileName::" + logFileName);
            for (String filePath : logFiles) {
                // Comparison is against bare names, so the current file is skipped here by name
                // even though outPath excluded it by full path.
                if (logFileName != null && logFileName.equals(filePath)) {
                    continue;//忽略相同日志名
                }

                boolean isValid = this.validLogFile(new File(getLogDirAbsolutePath(cxt), filePath));
                TrackerLog.d("fileInfo::valid::" + isValid + "::filePath" + filePath);

                if (!isValid) {
                    delFiles.add(filePath);
                } else {
                    saveFiles.add(filePath);
                }
            }
            if (saveFiles.size() > 0) {
                String[] temp = new String[saveFiles.size()];
                saveFiles.toArray(temp);
                this.notifyServiceUploadFiles(temp);
            }

            if (delFiles.size() > 0) {
                String[] temp = new String[delFiles.size()];
                delFiles.toArray(temp);
                // The names are turned into full paths under the log directory inside
                // deleteCachedLogFiles.
                this.deleteCachedLogFiles(cxt, temp);
            }

        } else {
            /*说明当日log不合法，可以删除log*/
            this.deleteLogFiles(cxt, outPath);
        }
        TrackerLog.d("uploadStatus::" + uploadStatus);
    }

    /**
     * 获取日志的目录
     */
    public String getLogDirName() {
        // Lazily stores the default "logs", so after the first call this field is never null.
        if (logDirName == null) {
            logDirName = "logs";
        }
        return logDirName;
    }

    /**
     * 检查是否存在等待上传的有效日志文件
     *
     * @return true：存在有效日志文件  false：不存在
     */
    public boolean existWaitingUploadLogFiles(Context cxt, String[] logFiles) {
        // Returns true at the first path that exists and passes validLogFile. Missing files are
        // skipped rather than counted as invalid.
        if (logFiles == null || logFiles.length == 0) {
            return false;
        }
        for (String logFile : logFiles) {
            File file = new File(logFile);
            if (!file.exists()) {
                continue;
            }
            boolean isValid = this.validLogFile(file);
            if (isValid) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除指定的日志文件
     *
     * @param cxt      上下文
     * @param logFiles 被删除的文件路径列表
     */
    public void deleteLogFiles(Context cxt, String[] logFiles) {
        if (logFiles == null || logFiles.length == 0) {
            return;
        }
        // Each delete is wrapped separately, so an exception on one path is logged and the
        // remaining paths are still tried.
        for (String logFile : logFiles) {
            try {
                File file = new File(logFile);
                file.delete();
            } catch (Exception e) {
                TrackerLog.e(e.getMessage());
            }
        }
    }

    /**
     * 删除日志目录下的指定日志文件
     *
     * @param cxt          上下文
     * @param logFileNames 被删除的日志文件名列表
     */
    public synchronized void deleteCachedLogFiles(Context cxt, String[] logFileNames) {
        // Null input returns early. An empty array gives an empty path array, and deleteLogFiles
        // then returns at once. The synchronized modifier holds this manager's lock, so only one
        // thread at a time runs this method on it.
        if (logFileNames == null) {
            return;
        }
        String[] filePaths = new String[logFileNames.length];
        int i = 0;
        for (String name : logFileNames) {
            filePaths[i] = getLogDirAbsolutePath(cxt) + File.separator + name;
            i++;
        }
        this.deleteLogFiles(cxt, filePaths);
    }

    /**
     * Passes the names with a true flag to the callback from the base class. When none is
     * registered, the files are not reported.
     */
    public void notifyServiceUploadFiles(String[] uploadFiles) {
        ILogsUploadCallback logsUploadCallback = this.getLogsUploadCallback();
        if (logsUploadCallback != null) {
            logsUploadCallback.onLogsUploaded(true, uploadFiles);
        }
    }


    private boolean isValidLogFileName(String filePath) {
        //得到日志文件名时间
        long timeInDate = parseLogFileTimestamp(this.logFileNamePattern, filePath);

        try {

            if (timeInDate <= 0) {
                // Fallback for names from the null-pattern branch of getLogFileName, which reads
                // the digits before the first underscore. A suffix without a leading underscore
                // leaves the whole name to parse, which throws, so the file is judged invalid.
                timeInDate = Long.parseLong(filePath.split("_")[0]);
            }
            Calendar logFileDate = Calendar.getInstance();
            Date now = new Date();
            logFileDate.setTime(now);
            int day0 = logFileDate.get(Calendar.DAY_OF_YEAR);

            // day0 and day1 both come from the current clock, so they differ only if a day
            // boundary passes between the two reads. The limit is 30 x 24 x 3600 x 1000 =
            // 2,592,000,000 ms, and the L suffix keeps the last multiply in long arithmetic
            // because that value exceeds the int range. A future timestamp gives a negative age
            // and also passes.
            long currentTimeMillis = System.currentTimeMillis();
            logFileDate.setTime(new Date(currentTimeMillis));
            int day1 = logFileDate.get(Calendar.DAY_OF_YEAR);

            // 跨天或30天以内的日志文件认为有效，超过30天的日志文件无效，需要被删除
            if (day0 != day1 || (currentTimeMillis - timeInDate) <= 30 * 24 * 3600 * 1000L) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private long parseLogFileTimestamp(String prefixPattern, String path) {
        if (prefixPattern == null || path == null || path.length() <= prefixPattern.length()) {
            return 0;
        }

        // Only the leading characters that match the pattern's length are parsed. With pattern
        // "yyyyMMdd" (8 characters), the first 8 characters of the name are read and anything
        // after them is ignored; a parse failure is logged and mapped to 0.
        String timeInDateStr = path.substring(0, prefixPattern.length());
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(prefixPattern);
            return dateFormat.parse(timeInDateStr).getTime();

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取日志文件名
     */
    public String getLogFileName(String logFileNamePattern) {
        if (logFileName != null) {
            return logFileName;
        }
        if (logFileNamePattern == null) {
            // Without a pattern, the name is the current epoch milliseconds plus the optional
            // suffix. For example, 1700000000000 with suffix "_a" gives "1700000000000_a".
            logFileName = System.currentTimeMillis() + (logFileStuff != null ? logFileStuff : "");
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(logFileNamePattern);
            logFileName = sdf.format(new Date(System.currentTimeMillis())) + (logFileStuff != null ? logFileStuff : "");
            // The pattern is remembered only in this branch, so that the age check can parse names
            // back with the same format.
            this.logFileNamePattern = logFileNamePattern;
        }

        return logFileName;
    }

}
