/*
 * Fetches a QR-code ticket from the server when the screen opens, then shows the QR image and its
 * expiry text. onCreate inflates the binding, sets the bar title and requests the adviser QR-code
 * URL. It passes the raw response to showQrCode, which parses it into a BaseModel of Ticket and
 * fills the image and text views only on success.
 */
package com.alsavia.main.component.activity

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alsavia.nonui.model.BaseModel
import com.braledex.network.net.URL
import com.zenmetor.component.detail.databinding.ActivityAdviserQrCodeBinding
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.widgets.initBar
import com.zenmetor.ui.widgets.subscribeInActivity

class AdviserQrCodeActivity : CommonActivity() {
    /**
     * Set in onCreate before the request is made; showQrCode reads it through the activity
     * reference.
     */
    private lateinit var binding: ActivityAdviserQrCodeBinding
    private val tag = "AdviserQrCodeActivity"

    companion object {
        private fun showQrCode(activity: AdviserQrCodeActivity, serverResult: String?) {
            // A null response becomes the text "null" before parsing, and a null parse result ends
            // the method with the views untouched.
            val result: BaseModel<Ticket> =
                JSON.parseObject(serverResult.toString(), object : TypeReference<BaseModel<Ticket>>() {}) ?: return
            // the generic payload may come back as a raw JSONObject; convert it to a Ticket
            val rawData: Any? = result.data
            if (rawData is JSONObject) {
                result.data = JSON.parseObject(rawData.toString(), Ticket::class.java)
            }
            // On failure nothing is shown, so the image and text keep their layout defaults.
            if (result.isSuccess()) {
                // The ticket is inserted into a fixed QR-code URL, and a null ticket is formatted
                // as the text "null".
                val link = String.format("https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=%s", result.data?.ticket)
                ImageLoader.loadOriginalImage(link, activity.binding.qrCodeImage)

                activity.binding.expireTimeText.text =
                    String.format(
                        "\u4e8c\u7ef4\u7801\u6709\u6548\u671f\u81f3%s\uff0c\u8fc7\u671f\u9700\u793e\u987e\u5728\u793a\u4f8b\u516c\u4f17\u53f7\u4e2d\u8f93\u5165\u201c\u793e\u533a\u987e\u95ee\u201d\u91cd\u65b0\u83b7\u53d6",
                        result.data?.expire
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAdviserQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBar("\u4e13\u5c5e\u4e8c\u7ef4\u7801", true)

        val url = DetailService.create().getUrl(URL.DFY_ADVISER_QR_CODE.toString())
        subscribeInActivity(url) {
            showQrCode(this@AdviserQrCodeActivity, it)
        }
    }
}
