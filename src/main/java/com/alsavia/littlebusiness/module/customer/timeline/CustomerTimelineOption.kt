/*
 * Checks whether a web page's result, a JSON string in an Intent extra, has a status of exactly
 * success; status starts null, so the answer is false unless the read inside doTry sets it to that
 * value.
 */
package com.alsavia.littlebusiness.module.customer.timeline

import android.content.Intent
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.JsonUtils

class CustomerTimelineOption {

    fun isWebFunctionSuccess(data: Intent?): Boolean {
        var status: String? = null
        doTry {
            val jsonStr = data?.getStringExtra("KEY_ON_WEB_RESULT").orEmpty()
            status = JsonUtils.getString(JsonUtils.getJsonObject(jsonStr), "status")
        }
        return "success" == status
    }
}
