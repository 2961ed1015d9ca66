/*
 * Writes tracker page events as JSON lines into a log4j file and reports device info. It also
 * binds to a background log service and uploads that service's waiting log files one at a time,
 * deleting them afterwards. init must run first because the log path, the logger and the log
 * service are set there. When the service reports waiting logs, uploadCurrentLog uploads the file
 * at uploadIndex, and requestLogUpload registers the returned key. On success the chain moves to
 * the next file, and after the last one sendDeleteMessage deletes the batch. uploadRunning keeps
 * batches from overlapping and is cleared when a chain ends or fails.
 */
package com.android.app.business

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.app.business.logbase.OnServiceStateChangeListener
import com.android.app.business.logbase.impl.LogBackgroundServiceManagerImpl
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.JsonUtils
import com.braledex.network.net.QueueHelpter
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.BaseRequest
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.melnera.tracker.DfyTrackerManager
import com.melnera.tracker.api.IPageDataCommit
import com.melnera.tracker.api.LogFileManager
import com.melnera.tracker.process.biz.page.BizPageManager
import com.melnera.tracker.process.service.LogsTimerService
import com.tmall.wireless.viewtracker.internal.util.TrackerLog
import com.zenmetor.mgr.IConfig
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil

import de.mindpipe.android.logging.log4j.LogConfigurator

import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.apache.log4j.Level
import org.apache.log4j.Logger

import timber.log.Timber

object TrackerBzManager {

    /**
     * Set true by onServiceConnected and false on disconnect; startLogging uses it to choose
     * between asking the binder and rebinding.
     */
    private var serviceConnected = false

    /**
     * Set in init and ends with a separator, so file names are appended directly; the upload and
     * delete code fails if it is read before init.
     */
    private lateinit var logsParentAbstractPath: String

    private lateinit var trackerLog: Logger


    private val logConfigurator = LogConfigurator()

    private val logFileManager = LogFileManager.getInstant()

    /**
     * Position within the current batch: reset to 0 when a chain starts and advanced only after
     * the server confirms an upload.
     */
    private val uploadIndex = AtomicInteger(0)

    /**
     * True while a chain runs; cleared on completion or on any upload or registration failure, so
     * the next batch can start.
     */
    private val uploadRunning = AtomicBoolean(false)

    /**
     * Handler(Callback) binds to the Looper of the thread that first touches this object, so that
     * thread must have a Looper.
     */
    private val deleteHandler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == 1) {
                // A non-array obj deletes nothing; each name is resolved against
                // logsParentAbstractPath.
                val files = msg.obj as? Array<*>
                files?.forEach { path ->
                    doTry {
                        File(logsParentAbstractPath + path).delete()
                    }
                }
            }
            // Every message is reported as handled, whatever its what value.
            return true
        }
    })

    private var application: Application? = null
    private var timerBinder: LogsTimerService.ITimerBinder? = null
    /**
     * Set when startLogging runs before the service is connected, so onServiceConnected then asks
     * for waiting logs itself.
     */
    private var timerStarted = false

    private lateinit var logService: LogBackgroundServiceManagerImpl

    private fun initLogService() {
        logService = LogBackgroundServiceManagerImpl.getInstance()
        logService.addListener(object : OnServiceStateChangeListener {
            override fun onServiceConnected(service: IBinder?) {
                // Any binder that is not an ITimerBinder leaves timerBinder null, and then no
                // upload callback is registered.
                timerBinder = service as? LogsTimerService.ITimerBinder
                val timerService: WeakReference<LogsTimerService>? =
                    if (timerBinder != null) timerBinder!!.service else null
                serviceConnected = true
                Timber.d("mConnection::mConnection::${timerService != null}::binder${timerBinder != null}")
                // The upload callback is registered under "daily" on each connect and forwards
                // batches to uploadWaitingLogs.
                timerService?.get()?.addLogsUploadCallback("daily") { fromService, waitingLogs ->
                    uploadWaitingLogs(fromService, waitingLogs)
                }
                if (timerStarted) {
                    timerBinder?.checkWaitingUploadLogs()
                }
            }

            override fun onServiceDisconnected() {
                timerBinder = null
                serviceConnected = false
            }

            private fun uploadWaitingLogs(fromService: Boolean, waitingLogs: Array<String>) {
                // Only service-originated, non-empty batches start a chain, and only while no
                // other chain runs. The shared index is reset so the chain starts at the first name.
                if (fromService && waitingLogs.isNotEmpty() && uploadRunning.compareAndSet(false, true)) {
                    uploadIndex.set(0)
                    // The same list object drives every step of the chain and the final delete.
                    uploadCurrentLog(waitingLogs.toList())
                    Timber.d(
                        "%s%s",
                        "TrackerBzManager",
                        "waitingLog" + waitingLogs.joinToString(",")
                    )
                }
            }
        })
        // application is set in init before this runs, so binding happens unless the service is
        // already bound.
        if (!logService.isBound()) application?.let { logService.bind(it) }
    }

    /**
     * Reuses the configurator set up in init, so its pattern, levels and appenders still apply;
     * only a new file name is set before reconfiguring.
     */
    private fun configureLogFile(application: Application) {
        logFileManager.setLogFileName(null)
        logConfigurator.setResetConfiguration(true)
        logConfigurator.setFileName(logFileManager.createNewLogFile(application))
        logConfigurator.configure()
    }

    /**
     * When connected, the binder is asked directly. Otherwise the request is recorded in
     * timerStarted and a bind is started, and the check then runs from onServiceConnected.
     */
    private fun startLogging(application: Application) {
        if (serviceConnected && timerBinder != null) {
            timerBinder?.checkWaitingUploadLogs()
        } else {
            timerStarted = true
            logService.bind(application)
        }
    }

    /**
     * Null values are sent as empty strings; timeStamp is the current epoch milliseconds as a
     * string.
     */
    private fun reportDeviceInfo(application: Application) {
        val commit = BizPageManager.getInstance()
        val hashMap = hashMapOf(
            "uvId" to (AppConfig.INSTANT.uvId ?: ""),
            "deviceId" to (AppConfig.INSTANT.deviceId ?: ""),
            "deviceType" to "android",
            "brand" to (Build.BRAND ?: ""),
            "model" to (Build.MODEL ?: ""),
            "channel" to (AppConfig.INSTANT.channel ?: ""),
            "version" to AppConfig.INSTANT.appVersionName,
            "os" to (Build.VERSION.RELEASE ?: ""),
            "userId" to (UserStore.getId() ?: ""),
            "timeStamp" to System.currentTimeMillis().toString()
        )
        commit.commitBaseInfo(hashMap)
    }

    private fun onProtocolAgreed(app: Application, fromForeground: Boolean) {
        // A foreground event does nothing; other events start a new log file, resend device info
        // and start logging.
        if (fromForeground) {
            return
        }
        configureLogFile(app)
        reportDeviceInfo(app)
        startLogging(app)
    }

    fun init(app: Application) {
        application = app
        System.currentTimeMillis()

        logsParentAbstractPath = app.filesDir.absolutePath + File.separator + "logs" + File.separator

        trackerLog = Logger.getLogger("Log4jForAndroid")
        // Additivity follows the debug flag.
        trackerLog.setAdditivity(IConfig.sDebug)

        DfyTrackerManager.getInstance().init(app, true, false, false)

        DfyTrackerManager.getInstance().trackerManager.setPageDataCommit(object :
            IPageDataCommit() {
            override fun commitPageEvent(
                info: HashMap<String, Any>?,
                name: String?,
                data: HashMap<String, Any>?
            ) {
                // Only the data map is logged; info and name are not written.
                data?.let {
                    trackerLog.info(JSON.toJSONString(it))
                }
            }

            override fun commitBizPageEvent(
                info: java.util.HashMap<String, String>?,
                name: String?,
                data: java.util.HashMap<String, String>?
            ) {
                // Only a copy of info is written; name and data are not logged.
                val hashMap = HashMap<String, String>()
                info?.let {
                    hashMap.putAll(it)
                }
                trackerLog.info(JSON.toJSONString(hashMap))
            }

            override fun commitPageTimeEvent(
                info: java.util.HashMap<String, Any>?,
                name: String?,
                data: java.util.HashMap<String, Any>?,
                time: Long,
                extra: java.util.HashMap<String, Any>?
            ) {
            }

            override fun commitBizBaseInfoEvent(info: HashMap<String, String>?) {
                info?.let {
                    trackerLog.info(JSON.toJSONString(it))
                }
            }

        })

        // The listener is registered only when siFollowProtocol returns true, so onProtocolAgreed
        // cannot run otherwise.
        if (AndUtils.siFollowProtocol()) {
            DfyTrackerManager.getInstance().setForegroundListener { fromForeground ->
                onProtocolAgreed(app, fromForeground)
            }
        }

        // deviceId is used, with uvId as the fallback. For example, deviceId "abc" gives
        // "_abc_android.log"; if both are null the template yields "_null_android.log".
        logFileManager.setLogFileStuff("_${AppConfig.INSTANT.deviceId ?: AppConfig.INSTANT.uvId}_android.log")
        logConfigurator.setFileName(LogFileManager.getInstant().createNewLogFile(app))
        logConfigurator.setFilePattern("%m%n")
        val level = NetUtil.choose(IConfig.sDebug, Level.DEBUG, Level.INFO)
        logConfigurator.setRootLevel(level)
        logConfigurator.setLevel("org.apache", level)
        logConfigurator.setUseFileAppender(true)
        logConfigurator.setImmediateFlush(true)

        // Logcat output and log4j internal debugging are on only in debug builds.
        logConfigurator.setUseLogCatAppender(IConfig.sDebug)
        logConfigurator.setInternalDebugging(IConfig.sDebug)
        logConfigurator.configure()

        reportDeviceInfo(app)

        // Must come before startLogging, which reads the lateinit logService.
        initLogService()

        startLogging(app)
    }


    /**
     * Uploads the file at uploadIndex under "applog/<name>". For example, with [a.log, b.log] and
     * index 1, b.log goes to "applog/b.log". An error clears uploadRunning and ends the chain with
     * no retry, leaving the files in place.
     */
    private fun uploadCurrentLog(waitingLogs: List<String>) {
        val logFile = File(logsParentAbstractPath + waitingLogs[uploadIndex.get()])
        QueueHelpter.uploadFileAs(
            logFile,
            "applog/${waitingLogs[uploadIndex.get()]}",
            object : ResponseListener<String> {
                override fun onSuccessResponse(data: String) {
                    requestLogUpload(data, waitingLogs)
                    TrackerLog.d("uploadLogs::-->success result-->$data")
                }

                override fun onErrorResponse(volleyError: VolleyError?) {
                    uploadRunning.set(false)
                    TrackerLog.e("uploadLogs::error-->${volleyError?.message}")
                }
            }
        )
    }

    /**
     * Sends the "key" parsed from the upload response to LOGS_UPLOAD, together with the app
     * version. Trace with two paths: the first success makes the index 1, which is below 2, so the
     * next file uploads. The second success makes it 2, so both files are deleted and the chain
     * ends.
     */
    fun requestLogUpload(s: String?, paths: List<String>) {
        val logRequest = object : BaseRequest() {
            private var appVersion: String? = null
            private var qiniuUrl: String? = null

            fun setAppVersion(appVersion: String?) {
                this.appVersion = appVersion
            }

            fun setQiniuUrl(qiniuUrl: String?) {
                this.qiniuUrl = qiniuUrl
            }

            override fun getUrl(): String? {
                return URL.LOGS_UPLOAD.toString()
            }
        }
        logRequest.setAppVersion("${AppConfig.INSTANT.appVersionName}")
        JsonUtils.getString(JsonUtils.getJsonObject(s), "key")
        logRequest.setQiniuUrl(JsonUtils.getString(JsonUtils.getJsonObject(s), "key"))
        ServiceUtils.requestWithParams(
            logRequest,
            String::class.java,
            object : ResponseListener<String> {
                override fun onSuccessResponse(resp: String) {
                    val resultModel =
                        JSON.parseObject(
                            resp,
                            object : TypeReference<BaseModel<Any>>() {})
                    // On a failed result, errors is logged, or a fixed message when errors is
                    // empty; the index and files stay as they were.
                    if (resultModel.isSuccess()) {
                        val doubleCheck = uploadIndex.incrementAndGet()
                        if (doubleCheck >= paths.size) {
                            sendDeleteMessage(paths)
                            uploadRunning.set(false)
                        } else {
                            uploadCurrentLog(paths)
                        }
                    } else {
                        uploadRunning.set(false)
                        TrackerLog.e(
                            if (CheckUtil.isNotEmpty(resultModel.errors)) resultModel.errors else "上传logs失败"
                        )
                    }
                }

                override fun onErrorResponse(error: VolleyError) {
                    uploadRunning.set(false)
                    TrackerLog.e(error.message)
                }
            })
    }

    private fun sendDeleteMessage(waitingLogs: List<String>) {
        // An empty list posts nothing. Otherwise the names go to deleteHandler as an array, so
        // deletion runs on that handler's thread.
        if (waitingLogs.isEmpty()) {
            return
        }
        val msg = deleteHandler.obtainMessage(1, waitingLogs.toTypedArray())
        TrackerLog.d("deletesUploadSuccessLogs --> ::" + waitingLogs.joinToString(","))
        deleteHandler.sendMessage(msg)
    }

}
