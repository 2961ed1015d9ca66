/*
 * Asks the server whether the logged-in user has bound WeChat and, separately, whether they follow
 * the official account, and reports each answer through CheckCallback as a code and a flag. A
 * parsed response always gives code 200. A failed request gives the HTTP status when one came back
 * and -1 when none did. -1 is also used when the user is not logged in. Only the official-account
 * check writes anything back to UserStore.
 */
package com.alsavia.littlebusiness.helper

import com.alibaba.fastjson.JSONObject
import com.android.volley.VolleyError
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject

/**
 * 微信绑定相关检查
 */
object WeChatCheck {

  @JvmStatic
  fun checkWeChatBind(callback: CheckCallback?) {
    if (UserStore.isLogin() && callback != null) {
      ServiceUtils.requestAuto(URL.USER_WECHAT_CHECK.toString(),
          JsonObject::class.java, object : ResponseListener<JsonObject> {
        override fun onErrorResponse(error: VolleyError) {
          val response = error.networkResponse
          if (response == null) {
            callback.onResult(-1, false)
          } else {
            callback.onResult(response.statusCode, false)
          }
        }

        override fun onSuccessResponse(obj: JsonObject?) {
          val success = obj!!["success"]!!.asBoolean
          val bind = obj["bind"]!!.asBoolean
          // Bound is reported only when success and bind are both true; any other combination
          // still comes back with code 200.
          if (success && bind) {
            callback.onResult(200, true)
          } else {
            callback.onResult(200, false)
          }
        }

      })
    } else {
      callback!!.onResult(-1, false)
    }
  }

  @JvmStatic
  fun checkPublicWxBind(callback: CheckCallback?) {
    if (UserStore.isLogin() && callback != null) {
      ServiceUtils.requestAuto(URL.CHECK_PUBLIC_WX_BIND.toString(),
          JSONObject::class.java, object : ResponseListener<JSONObject?> {
        override fun onSuccessResponse(obj: JSONObject?) {
          val result = obj?.getIntValue("result")
          val data = obj?.getJSONObject("data")
          // A result other than 1, or a missing or empty data object, counts as not followed
          // rather than as an error.
          if (result == null || result != 1 || data == null || data.isEmpty()) {
            callback.onResult(200, false)
            return
          }
          val isBindWechat = data.getIntValue("isBindWechat")
          val followWechatOffical = data.getIntValue("followWechatOffical")
          // This method only ever stores true, so an earlier stored value is not cleared here.
          if (followWechatOffical == 1) {
            UserStore.setWXPublicBind(true)
          }
          // The flag passed on is the follow flag, not isBindWechat.
          callback.onResult(200, followWechatOffical == 1)
        }

        override fun onErrorResponse(error: VolleyError) {
          val response = error.networkResponse
          if (response == null) {
            callback.onResult(-1, false)
          } else {
            callback.onResult(response.statusCode, false)
          }
        }
      })
    } else {
      callback?.onResult(-1, false)
    }
  }


  /**
   * Being a fun interface, it can be given as a lambda from Kotlin.
   */
  fun interface CheckCallback {
    fun onResult(code: Int, bind: Boolean)
  }
}
