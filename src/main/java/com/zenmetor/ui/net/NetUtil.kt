/*
 * Holds network checks, blank-text tests, a two-way value pick and user-facing request error
 * messages; getErrorMessage depends on isNetworkAvailable.
 */
package com.zenmetor.ui.net

import android.content.Context
import android.net.ConnectivityManager
import com.zenmetor.ui.R
import retrofit2.HttpException

object NetUtil {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this

    private val TAG = "DEBUG"

    /**
     * 判断网络是否可用
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 获取NetworkInfo对象
        val networkInfo = connectivity.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, and that counts as
        // unavailable.
        return networkInfo != null && networkInfo.isAvailable
    }

    fun isNotBlankText(value: String?): Boolean {
        return !isBlankText(value)
    }

    /**
     * 描述：判断一个字符串是否为null或空值.
     *
     * @param value String.
     * @return true: 空字符串 or false: 不是空字符串.
     */
    fun isBlankText(value: String?): Boolean {
        // Null is blank. Otherwise start and end move inward past characters at or below space, so
        // an empty or all-whitespace value leaves an empty range.
        if (null != value) {
            var start = 0
            var end = value.length - 1
            var startFlag = false
            while (start <= end) {
                val char = value[if (startFlag) end else start]
                val blankFlag = char <= ' '

                if (!startFlag) {
                    if (blankFlag) {
                        start++
                    } else {
                        startFlag = true
                    }
                } else {
                    if (blankFlag) {
                        end--
                    } else {
                        break
                    }
                }
            }
            // Example: "  a " trims to "a" and is not blank. The words null, -- and undefined are
            // compared against the untrimmed value, so " null" is not blank.
            if (value.subSequence(start, end + 1).toString().isNotEmpty()
                    && "null" != value && "--" != value && "undefined" != value) {
                return false
            }
        }
        return true
    }

    /**
     * kotlin中没有trinocular运算符（三目运算），提供这个方法优化if/else
     * 简化大段代码中 if..else.. 的用法
     */
    fun <T> choose(condition: Boolean, trueValue: T, elseValue: T): T {
        // Both values are evaluated before the call, unlike the branches of an if expression.
        return if (condition) trueValue else elseValue
    }

    /**
     * 统一生成错误信息
     *
     * @param e 请求的错误信息
     */
    fun getErrorMessage(e: Throwable?, context: Context): String {
        // This is checked first, so with no network this message wins whatever the throwable is.
        if (!isNetworkAvailable(context)) {
            return "网络不可用"
        }

        if (e is HttpException) {
            try {
                // Integer division groups the codes: 503 / 100 is 5, so any 5xx gives the server
                // message, while other codes, other errors and null get the generic string.
                return if (e.code() / 100 == 5) {
                    "访问服务器失败"
                } else {
                    context.getString(R.string.net_request_error)
                }
            } catch (ee: Exception) {
                ee.printStackTrace()
            }
        }
        return context.getString(R.string.net_request_error)
    }
}
