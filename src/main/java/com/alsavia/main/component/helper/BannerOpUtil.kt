/*
 * Fetches the global banner config, turns underscore-escaped URL schemes back into real ones, and
 * hands the image and jump links to subscribers through EventBus. On success fetchBanner passes
 * the JSON to postBannerEvent, which posts an EventBusJsonObject tagged banner_always_key. A
 * subscriber then calls deliverBanner with that event to get both links through OnReceiveBanner.
 * The fetching flag is the only shared state, and it is cleared on both success and error.
 */
package com.alsavia.main.component.helper

import android.text.TextUtils
import com.android.volley.VolleyError
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.URLParam
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenmetor.ui.net.BaseGist
import com.zenmetor.ui.net.NetUtil
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * 全局banner接口封装
 */
class BannerOpUtil private constructor() {

    /**
     * While a request is in flight, further fetchBanner calls return without sending another.
     */
    private val fetching: AtomicBoolean = AtomicBoolean(false)

    fun fetchBanner() {
        if (fetching.get()) {
            return
        }
        fetching.set(true)
        ServiceUtils.requestAuto(URL.QINIU_BANNER_ALWAYS.toQiNiu(), JsonObject::class.java,
                object : ResponseListener<JsonObject?> {
                    override fun onSuccessResponse(obj: JsonObject?) {
                        fetching.set(false)
                        postBannerEvent(obj)
                    }

                    override fun onErrorResponse(error: VolleyError) {
                        fetching.set(false)
                    }
                })
    }

    fun postBannerEvent(obj: JsonObject?) {
        if (obj == null || !obj.isJsonObject) return
        var finalJson: JsonObject = obj

        try {
            val rawJsonStr: String = obj.toString()
            val parser: JsonParser = JsonParser()
            val rawJsonData: JsonElement = parser.parse(decodeUrl(rawJsonStr))
            val rawJsonObject: JsonObject = rawJsonData.asJsonObject
            finalJson = rawJsonObject
        } catch (e: Exception) {
            Timber.e(e)
        }

        // If jumpUrl or imgUrl is absent, get returns null and asString throws, so the exception
        // is logged and no event is posted.
        try {
            val rawJumpUrl = finalJson.get("jumpUrl").asString
            val isLogin = URLParam.isHttpUrl(rawJumpUrl)
            // Absolute http(s) links pass through unchanged; any other link is wrapped by BaseGist.buildH5Url.
            val jumpUrl: String = NetUtil.choose(isLogin, rawJumpUrl, BaseGist.buildH5Url(rawJumpUrl))
            val imgUrl: String = finalJson.get("imgUrl").asString
            val postJsonObject = EventBusJsonObject()
            // These key strings must match the ones deliverBanner reads back, character for
            // character.
            postJsonObject.addData("eventbus_key", "banner_always_key")
            postJsonObject.addData("BANNER_ALWAYS_IMG_URL", imgUrl)
            postJsonObject.addData("BANNER_ALWAYS_JUMP_ULR", jumpUrl)
            EventBus.getDefault().post(postJsonObject)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Does nothing when either argument is null. A missing key becomes "", so the listener can
     * receive empty links. The jump URL is passed first and the image URL second.
     */
    fun deliverBanner(event: EventBusJsonObject?, l: OnReceiveBanner?) {
        if (l == null || event == null) {
            return
        }
        try {
            val imgUrl = getJsonString(event?.jsonObject, "BANNER_ALWAYS_IMG_URL")
            val jumpUrl = getJsonString(event?.jsonObject, "BANNER_ALWAYS_JUMP_ULR")
            l?.onBannerReceived(restoreUrl(jumpUrl), restoreUrl(imgUrl))
        } catch (e: Exception) {
            Timber.i(e)
        }
    }

    private fun getJsonString(jsonObj: JsonObject?, k: String): String {
        return if (jsonObj == null || jsonObj.get(k) == null) {
            ""
        } else jsonObj.get(k).asString
    }


    interface OnReceiveBanner {
        fun onBannerReceived(jumpUrl: String, imgUrl: String)
    }

    companion object {

        @JvmStatic
        val instance: BannerOpUtil = BannerOpUtil()

        /**
         * Replaces every "https_" with "https:" and every "http_" with "http:"; an empty string
         * comes back unchanged.
         */
        fun decodeUrl(url: String): String {
            if (TextUtils.isEmpty(url)) return url
            var res = url.replace("https_".toRegex(), "https:")
            res = res.replace("http_".toRegex(), "http:")
            return res
        }

        /**
         * Does the same replacement as decodeUrl, applied to one link read back from the event.
         */
        fun restoreUrl(url: String): String {
            if (TextUtils.isEmpty(url)) return url
            var res = url.replace("https_".toRegex(), "https:")
            res = res.replace("http_".toRegex(), "http:")
            return res
        }
    }
}
