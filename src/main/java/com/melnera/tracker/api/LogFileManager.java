/*
 * Deprecated manager that builds the current log path under a fixed "logs" folder in the app's
 * files directory. On processCachedLogFiles, it uploads or deletes the files that earlier runs
 * left there. getInstant returns one lazily created instance, and the upload callback sits in a
 * static field. createNewLogFile sets the current name and path that the sweep later excludes, so
 * it should be called first. Age checks read an epoch-millisecond timestamp from the part of a
 * file name before the first underscore.
 */
package com.melnera.tracker.api;

import android.content.Context;

import com.melnera.tracker.process.file.ILogFileManager;
import com.melnera.tracker.process.service.ILogsUploadCallback;
import com.tmall.wireless.viewtracker.internal.util.TrackerLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 已经弃用的日志管理器
 */
@Deprecated
public class LogFileManager implements ILogFileManager {
    /**
     * Created on the first getInstant call and returned by every later one.
     */
    private static LogFileManager instant;
    private String mLogFileName;
    public String mLogFileStuff;//日志文件名的后缀，区分多个location日志
    /**
     * This field is static, so setLogsUploadCallback through any reference replaces the callback
     * seen by all.
     */
    private static ILogsUploadCallback mLogsUploadCallback;
    private  String mLogFileAbsoluteParent; //日志文件的绝对路径的跟地址
    private String mCurrentLogFilePath;     //当前正在写入日志的文件路径

    private LogFileManager() {
    }

    public static LogFileManager getInstant() {
        if (null == instant) {
            instant = new LogFileManager();
        }
        return instant;
    }

    /**
     * 设置日志文件名的后缀
     */
    public void setLogFileStuff(String logFileStuff){
        this.mLogFileStuff=logFileStuff;
    }

    public void setLogFileName(String logFileName) {
        this.mLogFileName = logFileName;
    }

    /**
     * 获取日志文件的绝对路径
     */
    @Override
    public  String getLogFileAbsolutePath(){
        return mCurrentLogFilePath;
    }

    @Override
    public String getLogFileAbsoluteParent() {
        return mLogFileAbsoluteParent;
    }

    /**
     * 设置用于日志中心上传服务的回调
     */
    public  void setLogsUploadCallback(ILogsUploadCallback logsUploadCallback){
        LogFileManager.mLogsUploadCallback=logsUploadCallback;
    }

    /**
     * The first produced name is cached, and any pattern passed later is ignored. The pattern is
     * not stored, so validLogFile reads names built from a date pattern as if their leading digits
     * were epoch milliseconds, or fails to parse them.
     */
    public String getLogFileName(String logFileNamePattern) {
        if (mLogFileName != null) {
            return mLogFileName;
        }
        if (logFileNamePattern == null) {
            mLogFileName = System.currentTimeMillis() + (mLogFileStuff != null ? mLogFileStuff : "");
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(logFileNamePattern);
            mLogFileName = sdf.format(new Date(System.currentTimeMillis())) + (mLogFileStuff != null ? mLogFileStuff : "");
        }

        return mLogFileName;
    }


    public String createNewLogFile(Context cxt) {
        // A null pattern makes the name epoch milliseconds plus the optional suffix, which is the
        // form validLogFile expects.
        return this.createNewLogFile(cxt, null);
    }
    /**
     * @param cxt 上下文
     */
    public  String createNewLogFile(Context cxt, String logFileNamePattern) {
        // The directory name is fixed: no setter changes it, and processCachedLogFiles uses the
        // same literal.
        final String logDirName = "logs";
        // Called before the context check, so the name is cached even when cxt is null and the
        // method returns null.
        String fileName = this.getLogFileName(logFileNamePattern);
        if (cxt != null) {
            final String filesDir = cxt.getFilesDir().getAbsolutePath();
            File logDir = new File(filesDir + File.separator + logDirName);
            mLogFileAbsoluteParent = logDir.getPath();
            if (!logDir.exists()) {
                logDir.mkdirs();
            }


            // 日志文件路径
            File file = new File(filesDir + File.separator + logDirName + File.separator + fileName);
            // Only the folder is created on disk. The returned path is stored so the sweep can
            // exclude it.
            mCurrentLogFilePath =file.getAbsolutePath();
            return mCurrentLogFilePath;
        }
        return null;
    }

    /**
     * 校验日志文件的有效性
     */
    public boolean validLogFile(File logFile){
        // Existence and non-zero length are checked here, before the name-only age test in the
        // private overload.
        if ((logFile != null) && (logFile.exists()) && (logFile.length() != 0)) {
            String filePath = logFile.getAbsoluteFile().getName();
            return  validLogFile(filePath);
        }
        return false;
    }

    /**
     * 处理之前没有发送到日志中心的日志文件
     *
     * @param cxt 上下文
     */
    @Override
    public  void processCachedLogFiles(Context cxt) {
        final String logDirName = "logs";
        File fileDir = new File(cxt.getFilesDir() + File.separator + logDirName);
        if (!fileDir.exists()) {
            return;
        }

        String[] logFiles = fileDir.list();
        if (logFiles == null || logFiles.length == 0) {
            return;
        }
        // String.valueOf turns a null current path into "null", which never matches, so this
        // shortcut works only after createNewLogFile has run.
        if(logFiles.length==1&&String.valueOf(mCurrentLogFilePath).equals(fileDir+File.separator+logFiles[0])){
            /*说明是当前正要使用的日志文件*/
            return;
        }

        ArrayList<String> filePaths=new ArrayList<>();
        for(String logFile:logFiles){
            filePaths.add(fileDir+File.separator+logFile);
        }
        // Removal uses full-path string equality. outPath then holds every other entry and serves
        // only the existence test and the delete-all branch.
        if(mCurrentLogFilePath!=null){
            filePaths.remove(mCurrentLogFilePath);
        }
        String[] outPath=new String[filePaths.size()];
        filePaths.toArray(outPath);


       //除当前写的日志文件外，是否还有等待上传的有效日志文件
       boolean uploadStatus=existWaitingUploadLogFiles(cxt, outPath);

        if (uploadStatus) {
            /**
             * 移除非法文件，以及当天从上次使用写的日志文件
             * */
            ArrayList<String> delFiles = new ArrayList<String>();//将要被删除的文件
            ArrayList<String> saveFiles = new ArrayList<String>();    //将要上传的文件
            TrackerLog.d("fileInfo::mLogFileName::"+mLogFileName);
            // Iterates bare names, so the current file is skipped by a name match instead of by
            // path.
            for (String filePath : logFiles) {

                if(mLogFileName!=null&&mLogFileName.equals(filePath)){
                    continue;//忽略相同日志名
                }
                // Calls the private name-only overload, so an empty file whose timestamp is in
                // range still goes to the upload list.
                boolean isValid = this.validLogFile(filePath);
                TrackerLog.d("fileInfo::valid::"+isValid+"::filePath"+filePath);
                if (!isValid) {
                    delFiles.add(filePath);
                }else{
                    saveFiles.add(filePath);
                }
            }
            if(saveFiles.size()>0){
                String[] temp=new String[saveFiles.size()];
                saveFiles.toArray(temp);
                this.notifyServiceUploadFiles(temp);
            }

            if (delFiles.size() > 0) {
                String[] temp=new String[delFiles.size()];
                // Bare names become full paths under the same folder before deletion.
                for(int i=0;i<temp.length;i++){ temp[i]=fileDir+File.separator+delFiles.get(i); }
                this.deleteLogFiles(cxt,temp);
            }

        } else {
            /*说明当日log不合法，可以删除log*/
            this.deleteLogFiles(cxt,outPath);
        }
        TrackerLog.d("uploadStatus::"+uploadStatus);
    }

    private  boolean validLogFile(String filePath){
        //得到日志文件名时间
        String timeStr=  filePath.split("_")[0];
        try {
            Calendar logFileDate = Calendar.getInstance();
            long timeInDate = Long.parseLong(timeStr);
            Date now = new Date();
            logFileDate.setTime(now);
            int day0 = logFileDate.get(Calendar.DAY_OF_YEAR);

            long currentTimeMillis = System.currentTimeMillis();
            logFileDate.setTime(new Date(currentTimeMillis));
            // Both day values are read from the current clock, so they differ only when a day
            // boundary passes between the reads; otherwise the age limit decides.
            int day1 = logFileDate.get(Calendar.DAY_OF_YEAR);

            // The limit is 2,592,000,000 ms (30 days), and the L keeps the product long because it
            // exceeds the int range. A future timestamp gives a negative delta and also counts as
            // valid.
            long deltaTime = currentTimeMillis - timeInDate;

            // 跨天或30天以内的日志文件认为有效，超过30天的日志文件无效，需要被删除
            if (day0 != day1||(deltaTime<=30*24*3600*1000L)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return  false;
    }

    /**
     * 检查是否存在等待上传的有效日志文件
     *
     * @return true：存在有效日志文件  false：不存在
     */
    public boolean existWaitingUploadLogFiles(Context cxt, String[] logFiles) {
        if (logFiles == null || logFiles.length == 0) {
            return false;
        }
        // Returns true at the first existing, valid file; missing paths are skipped.
        for (String logFile : logFiles) {
            File file = new File(logFile);
            if (!file.exists()) {
                continue;
            }
            boolean isValid=this.validLogFile(file);
            if(isValid){
                return  true;
            }
        }
        return false;
    }


    /**
     * 删除指定的日志文件
     *
     * @param cxt      上下文
     * @param logFiles 被删除的文件列表
     */
    public void deleteLogFiles(Context cxt, String[] logFiles) {
        if (logFiles == null || logFiles.length == 0) {
            return;
        }
        // Each file is deleted inside its own try, so one exception is logged and the rest are
        // still attempted.
        for (String logFile : logFiles) {
            try{
                File file = new File(logFile);
                file.delete();

            }catch (Exception e){
                TrackerLog.e(e.getMessage());
            }
        }
    }
    /**
     * Reports the bare names with a true flag. When no static callback is set, nothing happens.
     */
    public void notifyServiceUploadFiles(String[] uploadFiles){
        if(mLogsUploadCallback!=null){
            mLogsUploadCallback.onLogsUploaded(true, uploadFiles);
        }
    }
}
