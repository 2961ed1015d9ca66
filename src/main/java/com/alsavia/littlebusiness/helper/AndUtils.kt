/*
 * Collects app-wide helpers: login-gated actions, the device id, process liveness, multi-line text
 * measurement, and device and OS checks. Each method is stateless and reads global singletons such
 * as UserStore, AppConfig, PrefHelper and NetUtil, so results follow whatever those hold at call
 * time.
 */
package com.alsavia.littlebusiness.helper

import android.app.ActivityManager
import android.content.Context
import android.support.v4.app.Fragment
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import com.android.lib.utils.Numb
import com.android.lib2.helper.PrefHelper
import com.company.lib.ktextension.ifTrue
import com.company.lib.ktextension.orElse
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.ui.device.UniqueIdFactory
import com.braledex.network.store.UserStore
import com.zenmetor.ui.isListNotEmpty
import com.zenmetor.ui.net.NetUtil

object AndUtils {

    private const val TAG = "AndUtils"

    /**
     * 以登录方式进行操作
     * @param work            需要登录后操作的事情
     * @param requestCode     登录请求参数
     * @return                null
     */
    fun <T : Any?> T.doWithLogin(work:() -> Unit, requestCode: Int = 0): (()->Unit)?{
        // A logged-in user gets work run at once; otherwise login starts through ICC with the
        // receiver as a Fragment, or null if it is not one, and work is neither run nor queued.
        if (UserStore.isLogin()) { work() }
        else { ICC.loginForResult(this as? Fragment, requestCode) }
        // The return value is always null.
        return null
    }

    /**
     * 设备唯一标识
     */
    @JvmStatic
    fun getUniqueId(context: Context): String =
        UniqueIdFactory.instance.resolveUniqueId(context)

    /**
     * @param [pkgName]      包名
     * @return 0 不运行   1 第一运行   2在运行
     */
    fun isAppAlive(context: Context?, pkgName: String?): Int {
        if (context == null) return 0
        if (pkgName == null) return 0
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val taskInfos = am.runningAppProcesses
        val siRunning = taskInfos.isListNotEmpty()
        return when {
            // Returns 1 when the package is the first listed process; otherwise NetUtil.choose
            // picks 2 if it appears anywhere in the list and 0 if not. The first entry is read
            // only after the non-empty check.
            siRunning && taskInfos[0].processName == pkgName -> 1
            //详细考当前包  是 1  还是 2暂不做判断.用兼容低版本的方式判断是否有一个在运行
            else -> NetUtil.instance.choose(taskInfos.firstOrNull { it.processName == pkgName } != null, 2, 0)
        }
    }

    /**
     * 计算出多行文本的布局大小信息
     * @param text          显示的多行文本.
     * @param wrapWidth     容器的宽度 <=0 时 不折行
     * @return              返回 多行文本的布局大小信息
     */
    fun measure(textPaint: TextPaint, text: String, wrapWidth: Int): StaticLayout {
        // A non-positive width becomes Int.MAX_VALUE, so lines break only at explicit newlines;
        // spacing 1x plus 0 keeps the font's line height, and the final false omits extra font
        // padding.
        val width = if (wrapWidth <= 0) Int.MAX_VALUE else wrapWidth
        val spacingMulti = 1f
        val spacingAdd = 0f
        return StaticLayout(text,
            textPaint,
            width,
            Layout.Alignment.ALIGN_NORMAL,
            spacingMulti,
            spacingAdd,
            false)
    }

    /**
     * 是否已经跟随过 不再跟随协议
     */
    fun siFollowProtocol(): Boolean = PrefHelper.instance.getBoolean("KEY_USE_AGENT_FOLLOW_STATE", false)

    /**
     * 是否是 Mi 10+
     */
    fun siMiStrictModel(): Boolean {
        val siMi = "mi" == AppConfig.INSTANT.platformTag
        val arr = AppConfig.INSTANT.sdkVersionCode.toString().split(".")
        // Only the part before the first "." is parsed, so "12.5" gives 12, which passes together
        // with the "mi" platform tag.
        val vCode = arr.isNotEmpty().ifTrue { Numb.toInt(arr[0]) }.orElse { 0 }!!
        return siMi && vCode >= 10
    }

    /**
     * 是否需要兼容华为鸿蒙系统兼容
     */
    fun siNeedCompatHongMengOS(): Boolean {
        val siHongMengOS = AppConfig.INSTANT.siHongMengOS
        var version = AppConfig.INSTANT.hongMengOSVersion
        if (!TextUtils.isEmpty(version)) {
            // Dots are removed, so "2.0.1" becomes 201 and passes the threshold below, while
            // "2.0.0" becomes 200 and fails.
            version = version!!.replace("\\.".toRegex(), "")
        }
        val customizedVersion = try {
            // A null or non-numeric version throws here and is caught as 0, which makes the check
            // return false.
            version!!.toInt()
        } catch (e: Exception) {
            0//异常数据不做更改 默认 处理
        }
        return siHongMengOS && customizedVersion >= 201
    }
}
