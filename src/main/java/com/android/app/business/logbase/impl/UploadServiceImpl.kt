/*
 * Uploads a list of log files one after another, then deletes them locally. uploadNext sends the
 * file at index uploadedCount, and on success requestUploadToken passes the returned key to the
 * log-upload endpoint. When that reply succeeds, the counter advances and either the next file is
 * uploaded or, after the last one, the names are queued for deletion and the callback receives
 * true. Any failed step reports false and stops the chain, leaving the counter where it was.
 * reset() must be called before a new list, because the counter carries over and indexes the list
 * directly.
 */
package com.android.app.business.logbase.impl

import android.os.Handler
import android.os.Message
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.app.provider.Callback
import com.android.volley.VolleyError
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.useSafely
import com.braledex.network.net.QueueHelpter
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.BaseRequest
import com.braledex.network.tools.ResponseListener
import com.melnera.tracker.process.file.ILogFileManager
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * 上传
 */
class UploadServiceImpl {

    private val tag: String = "UploadServiceImpl"

    private var logFileManager: ILogFileManager? = null

    /**
     * Prepended to each file name to form the remote name passed to uploadFileAs.
     */
    private var prefix: String? = null

    private var callback: Callback<Boolean>? = null

    /**
     * Index of the next file to send in the current list, and so also the number of files
     * confirmed so far.
     */
    private val uploadedCount = AtomicInteger(0)
    /**
     * Message 1 carries an array of file names, and each one is deleted from the parent folder of
     * the current log file path, with each deletion wrapped separately in useSafely.
     */
    private val handler: Handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                1 -> {
                    val files = msg.obj as? Array<*>
                    val path = logFileManager?.logFileAbsolutePath
                    val file = File(path)
                    val parent = file.parent
                    files?.let {
                        for (file in files) {
                            useSafely(tag) {
                                File("${parent}${File.separator}${file}").delete()
                            }
                        }
                    }
                }
            }
            return true
        }
    })



    fun reset() {
        uploadedCount.set(0)
    }

    fun setCallback(callback: Callback<Boolean>?) {
        this.callback = callback
    }

    fun setLogFileManager(logFileManager: ILogFileManager) {
        this.logFileManager = logFileManager
    }

    fun setPrefix(prefix: String) {
        this.prefix = prefix
    }

    /**
     * An empty list sends nothing; otherwise the deletion runs later through the handler rather
     * than inside this call.
     */
    fun enqueuePaths(paths: List<String>) {
        if (paths.isEmpty()) return
        val obtainMessage: Message =
            handler.obtainMessage(1, paths.toTypedArray<String>())
        handler.sendMessage(obtainMessage)
    }

    /**
     * Example: with paths [a, b] and uploadedCount 1, the file at logFileAbsoluteParent/b is sent
     * under the name prefix+b.
     */
    fun uploadNext(paths: List<String>) {
        QueueHelpter.uploadFileAs(
            File("${logFileManager?.logFileAbsoluteParent}${File.separator}${paths[uploadedCount.get()]}"),
            "$prefix${paths[uploadedCount.get()]}",
            object : ResponseListener<String> {
                override fun onSuccessResponse(data: String) {
                    requestUploadToken(data, paths)
                }

                override fun onErrorResponse(error: VolleyError?) {
                    callback?.onResult(false)
                }
            })
    }


    fun requestUploadToken(resp: String?, paths: List<String>) {
        val request = object : BaseRequest() {

            private var appVersion: String? = null

            private var qiniuUrl: String? = null

            fun setAppVersion(version: String?) {
                this.appVersion = version
            }

            fun setQiniuUrl(url: String?) {
                this.qiniuUrl = url
            }

            override fun getUrl(): String {
                return URL.LOGS_UPLOAD.toString()
            }
        }
        request.setAppVersion("${AppConfig.INSTANT.appVersionName}")
        JsonUtils.getString(JsonUtils.getJsonObject(resp), "key")
        // The upload response is parsed as JSON, and its key field is stored on the request as
        // qiniuUrl.
        request.setQiniuUrl(JsonUtils.getString(JsonUtils.getJsonObject(resp), "key"))
        ServiceUtils.requestWithParams(
            request,
            String::class.java,
            object : ResponseListener<String> {
                override fun onSuccessResponse(resp: String) {
                    val model = JSON.parseObject(
                        resp,
                        object : TypeReference<BaseModel<Any?>>() {

                        }
                    )
                    if (model.isSuccess()) {
                        // incrementAndGet counts this file as done. With 3 paths, the third
                        // success gives 3 >= 3 and ends the batch; earlier successes upload the
                        // next index.
                        if (uploadedCount.incrementAndGet() >= paths.size) {
                            enqueuePaths(paths)
                            callback?.onResult(true)
                        } else {
                            uploadNext(paths)
                        }
                    } else {
                        callback?.onResult(false)
                    }
                }

                override fun onErrorResponse(error: VolleyError) {
                    callback?.onResult(false)
                }
            }
        )

    }
}
