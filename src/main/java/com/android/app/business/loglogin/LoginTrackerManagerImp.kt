/*
 * Keeps one login log file and uploads it in the background. init sets up the file manager, writer
 * and upload service, registers an app foreground listener and binds a background log service.
 * writeLog adds entries to the current file, and writes a JSON header of device and user data
 * first when the file is empty. Each move to the background rotates the file and asks the bound
 * timer service to check login logs; its callback starts an upload of the files it reports. init
 * must run before any other public method, since it assigns the lateinit fields.
 */
package com.android.app.business.loglogin

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.IBinder
import com.alibaba.fastjson.JSON
import com.android.app.business.logbase.OnServiceStateChangeListener
import com.android.app.business.logbase.impl.LogBackgroundServiceManagerImpl
import com.android.app.business.logbase.impl.LogWatcherManager
import com.android.app.business.logbase.impl.UploadServiceImpl
import com.android.app.business.logbase.impl.WriteManagerImp
import com.android.app.business.logbase.LogWatcherPrivateCallback
import com.android.app.util.AnalysisInitialHelper
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.useSafely
import com.braledex.network.store.UserStore
import com.melnera.tracker.api.ITrackerAppForegroundListener
import com.melnera.tracker.api.KKLogFileManager
import com.melnera.tracker.process.service.LogsTimerService
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class LoginTrackerManagerImp private constructor() {
    companion object {
        private val INSTANCE = LoginTrackerManagerImp()
        fun getInstance(): LoginTrackerManagerImp {
            return INSTANCE
        }
    }

    private val TAG = "LoginTrackerManagerImp"
    private lateinit var fileManager: KKLogFileManager
    private lateinit var writeManager: WriteManagerImp
    private lateinit var logUploadService: UploadServiceImpl
    private lateinit var logService: LogBackgroundServiceManagerImpl
    private lateinit var logWatcher: LogWatcherManager
    private lateinit var context: Context
    private var started:Boolean = false
    private var timerBinder: LogsTimerService.ITimerBinder? = null

    /**
     * Set by onLogsUpload before an upload starts, and cleared by the upload callback or a service
     * disconnect; while it is set, onLogsUpload drops new reports.
     */
    private var uploading = AtomicBoolean(false)

    /**
     * The flag is cleared whatever result the callback passes, so a failed batch still lets the
     * next report start an upload.
     */
    private fun resetUploading(value: Boolean?) {
        uploading.set(false)
    }

    private fun attachLogsTimer() {
        // Nothing is attached until onServiceConnected has stored a binder; if the binder cast
        // failed, timerBinder stays null.
        timerBinder ?: return
        // The callback is registered under the "login" type, and then the timer checks login logs
        // through fileManager; both calls run on every attach.
        timerBinder?.getService()?.get()?.addLogsUploadCallback("login") { success, files ->
            onLogsUpload(success, files)
        }
        timerBinder?.checkLogsByType("login", fileManager)
    }

    private fun createLogFile() {
        val logFile = File(fileManager!!.getLogFileAbsolutePath())
        // An existing file keeps its content, so writeLog adds no second header to it.
        if (!logFile.exists()) {
            useSafely(this,TAG) {
                logFile.createNewFile()
            }
        }
    }

    private fun buildLoginParams(): String {
        val params = HashMap<String,Any?>()
        params["uvId"] = AppConfig.INSTANT.uvId
        params["deviceId"] = AppConfig.INSTANT.deviceId
        params["deviceType"] = "android"
        params["brand"] = Build.BRAND
        params["model"] = Build.MODEL
        params["channel"] = AppConfig.INSTANT.channel
        params["version"] = AppConfig.INSTANT.appVersionName
        params["os"] = Build.VERSION.RELEASE
        params["userId"] = UserStore.getId()
        params["timeStamp"] = System.currentTimeMillis().toString()
        return JSON.toJSONString(params)
    }

    private fun startLogService() {
        // Set before binding so that a later onServiceConnected attaches the timer;
        // onServiceDisconnected clears it.
        started = true
        logService = LogBackgroundServiceManagerImpl.getInstance()
        logService.addListener(object : OnServiceStateChangeListener {
            override fun onServiceConnected(binder: IBinder?) {
                // A binder of any other type leaves timerBinder null.
                timerBinder = binder as? LogsTimerService.ITimerBinder
                if (started) {
                    attachLogsTimer()
                }
            }

            override fun onServiceDisconnected() {
                uploading.set(false)
                started = false
            }
        })
        if (!logService.isBound()) {
            // The cast needs init to receive the Application context, or it throws
            // ClassCastException.
            logService.bind(context as Application)
        }
    }

    private fun initUploadService() {
        logUploadService = UploadServiceImpl()
        logUploadService.setPrefix("androidlog/login/")
        logUploadService.setLogFileManager(fileManager)
        logUploadService.setCallback { resetUploading(it) }
    }

    fun rotateLogFile() {
        fileManager!!.setLogFileName(null)
        fileManager!!.createNewLogFile(context, "yyyy_MM_dd_HH_mm")
        createLogFile()
    }

    fun ensureLogService() {
        // If the service is already bound, the timer is attached now; otherwise started = true
        // makes onServiceConnected attach it once binding completes.
        if (logService!!.isBound()) {
            attachLogsTimer()
        } else {
            logService!!.bind(context as Application)
            started = true
        }
    }

    /**
     * 必须先初始化
     */
    fun init(context: Context) {
        this.context = context
        fileManager = KKLogFileManager.createInstance()
        fileManager!!.setLogDirName("login")
        // deviceId is used first and uvId is the fallback; deviceId "abc" gives the suffix
        // "_abc.log", and if both are null Kotlin concatenation gives "_null.log".
        var stuff = AppConfig.INSTANT.deviceId
        if (stuff == null) {
            stuff = AppConfig.INSTANT.uvId

        }
        fileManager!!.setLogFileStuff("_"+stuff+".log")
        fileManager!!.createNewLogFile(context, "yyyy_MM_dd_HH_mm")
        createLogFile()
        writeManager = WriteManagerImp()
        writeManager.setLogFileManager(fileManager!!)
        // fileManager must be configured before the writer and the upload service receive it, and
        // before startLogService, whose attach passes it to the timer.
        initUploadService()

        //监听 前后台回调
        registerForegroundListener()
        startLogService()
    }

    /**
     * 监听 前后台回调， 当程序在后台时，自动上传log到后台
     */
    fun registerForegroundListener() {
        logWatcher = LogWatcherManager.getInstance()
        logWatcher.setCallback(object : LogWatcherPrivateCallback {
            override fun isLogEnabled(): Boolean {
                return AnalysisInitialHelper.isUseAgentFollowState()
            }
        })
        logWatcher.addListener(object : ITrackerAppForegroundListener {
            override fun onAppForegroundChanged(foreground: Boolean) {
                // Foreground changes are ignored; only a move to the background rotates the file
                // and checks the logs.
                if (foreground) {
                    // 如果发现 app 进入到前台,
                    return
                }
                rotateLogFile()
                ensureLogService()
            }
        })
    }

    private fun onLogsUpload(success: Boolean, files: Array<String>?) {
        // Failed, null or empty reports are ignored and leave the flag unchanged.
        if (!success || files.isNullOrEmpty()) {
            return
        }
        if (uploading.get()) {
            return
        }
        uploading.set(true)
        uploadLogs(files)
    }

    fun writeLog(content: String) {
        val logFile = File(fileManager!!.getLogFileAbsolutePath())
        // A missing or empty file has length 0, so every new file starts with a header entry.
        if (logFile.length() == 0L) {
            //先写头
            writeManager!!.write(buildLoginParams(), true)
        }
        writeManager!!.write(content, true)
        writeManager!!.end()
    }

    fun uploadLogs(files: Array<String>) {
        // Runs after onLogsUpload has set the uploading flag, which the upload service callback
        // clears later.
        logUploadService!!.reset()
        logUploadService!!.uploadNext(files.asList())
    }
}
