/*
 * Turns JSON response text into typed response models and turns failed calls into error models,
 * using fastjson for all parsing. Each success parser reads the whole text through a
 * TypeReference, and the typed versions then re-parse any data or list element still left as a
 * JSONObject into the reified class. The error path reads an HttpException's status, message and
 * error body into the same model fields. Callers then check isSuccess() and show errors, whose
 * fallback reads the network state from the app object held by AppConfig.
 */
package com.alsavia.nonui.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alibaba.fastjson.annotation.JSONField
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.useSafely
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import retrofit2.HttpException
import timber.log.Timber
import java.util.regex.Pattern

open class BaseModel<T> {
    companion object {

        const val REQUEST_SUCCESS = ""
        const val REQUEST_ERROR = ""
        const val NET_ERROR = ""

        /**
         * If the parsed data is still a JSONObject and T is some other class, it is written back
         * to JSON text and parsed again into T's class. When T is JSONObject itself, the data is
         * returned as parsed.
         */
        inline fun <reified T> getTypeModel(result: String?): BaseModel<T> {
            val model = JSON.parseObject<BaseModel<T>>("$result", object : TypeReference<BaseModel<T>>() {

            })

            if (T::class != JSONObject::class) {
                if (model.data is JSONObject) {
                    val json = model?.data?.toString() ?: ""
                    model.data = JSON.parseObject(json, T::class.java)
                }
            }
            return  model
        }

        /**
         * Parses the whole text straight into T with no BaseModel wrapper, and logs the class and
         * the raw text first.
         */
        inline fun <reified T> getTModel(result: String?): T {
            Timber.i("BaseModel(" + T::class.java.toString() + ")===>getTModel===>" + result)
            return JSON.parseObject<T>("$result", object : TypeReference<T>() {

            })
        }

        fun getNextModel(result: String?): BaseModel<Any> {
            return JSON.parseObject<BaseModel<Any>>("$result", object : TypeReference<BaseModel<Any>>() {

            })
        }

        /**
         * Does the same as getTypeModel for list responses, but checks only the first element. If
         * that element is a JSONObject, the whole list is re-serialized and parsed again as T. An
         * empty or null list is returned untouched.
         */
        inline fun <reified T> getListTypeModel(result: String?): ListModel<T> {
            val models = JSON.parseObject<ListModel<T>>("$result", object : TypeReference<ListModel<T>>() {

            })
            if ((models.dataList?.size ?: 0) > 0) {
                if (T::class != JSONObject::class) {
                    if (models.dataList?.get(0) is JSONObject) {
                        val json = JSON.toJSONString(models.dataList) ?: ""
                        models.dataList = JSON.parseArray(json, T::class.java)
                    }

                }
            }

            return models
        }

        fun getErrorModel(throwable: Throwable?): BaseModel<Any> {
            return getTypeErrorModel<Any>(throwable)
        }

        /**
         * Any throwable that is not an HttpException yields a blank model with result 0, so
         * isSuccess() is false.
         */
        private fun <T> getTypeErrorModel(throwable: Throwable?): BaseModel<T> {
            val errorModel = BaseModel<T>()
            val exception = if (throwable is HttpException) throwable else null
            exception?.let {
                errorModel.errorCodeMsg = if (CheckUtil.isEmpty(it.message)) "" else it.message()
                errorModel.status = it.code()
                // Collects the "error" and "message" entries of the error body
                it.response()?.errorBody()?.string()?.let { errorBody ->
                    useSafely("BaseModel") {
                        val obj = JSON.parseObject(errorBody)?.toMap()
                        if (obj != null) {
                            val map = LinkedHashMap<String?, Any?>()
                            for ((key, value) in obj) {
                                if (key == "error") {
                                    // Example: for the body {"error":"Bad","message":"x"}, error
                                    // becomes "Bad:" here and is trimmed to "Bad" below.
                                    errorModel.error = "${errorModel.error ?: ""}$value:"
                                }
                                // The LinkedHashMap keeps the body's key order, so the joined
                                // message follows that order.
                                if (key?.contains("message") == true || key?.contains("error") == true) {
                                    map[key] = value
                                }
                            }
                            // errorRequestMessage starts as "", so the first value does not get a
                            // "null" prefix. Each value, or the text DfyErrorType gives for it, is
                            // followed by a colon. In the example above, this gives "Bad:x:" when
                            // DfyErrorType matches neither value.
                            map.values.filterNot { "Unauthorized".contentEquals(it.toString()) }.forEach {
                                val pair = DfyErrorType.contains(it.toString())
                                errorModel.errorRequestMessage = "${errorModel.errorRequestMessage}${if (pair.first) pair.second else it}:"
                            }
                        }
                    }
                }
                // Removes every trailing colon left by the joins, so "Bad:x:" becomes "Bad:x".
                errorModel.error = errorModel.error?.toString()?.trimEnd(':')
                errorModel.errorRequestMessage = errorModel.errorRequestMessage?.trimEnd(':')
            }
            return errorModel
        }
    }

    /**
     * url and requestType are left out when the model is written to JSON.
     */
    @JSONField(serialize = false)
    var url: String? = null

    @JSONField(serialize = false)
    var requestType: String? = null

    var data: T? = null
    var result: Int = 0

    open var pageSize: Int = 0

    open var pageIndex: Int = 0

    open var pageTotal: Int = 0

    open var dataTotal: Int = 0

    var status: Int = 0

    var errorCode: Any? = null
    var errorCodeObj: Any? = null
    var errorCodeMsg: String? = null

    var error: Any? = null

    @JSONField(name = "message")
    var errorRequestMessage: String? = ""

    /**
     * Picks the first usable message. errorCodeMsg comes first if containerChinese accepts it,
     * then the body message, then errorCodeMsg on its own. If all of these are empty, it falls
     * back to a choice based on network availability, which needs AppConfig.INSTANT.app to be set.
     */
    val errors: String
        get() = if (CheckUtil.isNotEmpty(errorCodeMsg) && containerChinese(errorCodeMsg))
            errorCodeMsg!!
        else if (CheckUtil.isNotEmpty(errorRequestMessage))
            errorRequestMessage!!
        else if (CheckUtil.isNotEmpty(errorCodeMsg))
            errorCodeMsg!!
        else
            NetUtil.instance.choose(NetUtil.instance.isNetworkAvailable(AppConfig.INSTANT.app!!), "", "")

    open fun containerChinese(str: String?): Boolean  = Pattern.compile("").matcher(str?:"").find()

    fun getMessage(): String = if (CheckUtil.isEmpty(errorRequestMessage)) "" else errorRequestMessage!!

    /**
     * Success means the response's result field is exactly 1. The HTTP status stored in status is
     * not checked.
     */
    fun isSuccess(): Boolean = result == 1

}
