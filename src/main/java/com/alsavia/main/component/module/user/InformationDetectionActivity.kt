/*
 * Shows a screen of device and account details (user ID, app version, OS and release, brand,
 * model, local IP, login method), one per styled row, plus a floating button that copies them as
 * text. dataSetting inflates the binding and uiSetting fills the rows. The local IP is looked up
 * on a worker thread and posted back to the main thread. Copying reads the text back from the rows
 * rather than recomputing it, so the clipboard gets whatever the rows show at the moment of the
 * click.
 */
package com.alsavia.main.component.module.user

import android.content.ClipboardManager
import android.os.Build
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.android.lib.toast.UI
import com.android.lib.view.LineSelectedBar
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.doTry
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainActivityDetectionInformationBinding
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.findView
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.scaleByDensity
import com.zenmetor.ui.widgets.initBar
import java.net.Socket
import org.jetbrains.anko.backgroundDrawable

class InformationDetectionActivity : CommonActivity() {

    /**
     * Assigned only in dataSetting; uiSetting and the copy path read it, so it must be set before
     * either runs.
     */
    private lateinit var vBind: MainActivityDetectionInformationBinding

    /**
     * The layout comes from the view binding set in dataSetting, not from a resource id.
     */
    override fun getContentViewId(): Int {
        return 0
    }

    override fun dataSetting() {
        vBind = MainActivityDetectionInformationBinding.inflate(layoutInflater)
        setContentView(vBind.root)
    }

    override fun uiSetting() {
        initBar("信息检测", true)

        styleInfoRow(vBind.nameBar)
        styleInfoRow(vBind.sexBar)
        styleInfoRow(vBind.phoneBar)
        styleInfoRow(vBind.emailBar)
        styleInfoRow(vBind.weChatBar)
        styleInfoRow(vBind.deviceAddressBar)
        styleInfoRow(vBind.cameraAndPicturesBar)

        // The rows are filled by the code, whatever their binding names say: nameBar shows the
        // user ID, sexBar the app version, phoneBar the OS name and release, emailBar the brand,
        // weChatBar the model. Missing values show the literal "null".
        vBind.nameBar?.setSubTitle(NetUtil.choose(CheckUtil.isValid(UserStore.getId()), UserStore.getId(), "null"))
        vBind.sexBar?.setSubTitle(AppConfig.INSTANT.appVersionName)
        vBind.phoneBar?.setSubTitle(System.getProperty("os.name", "null") + "(" + Build.VERSION.RELEASE + ")")
        vBind.emailBar?.setSubTitle(Build.BRAND?:"null")
        vBind.weChatBar?.setSubTitle (Build.MODEL ?: "null")
        // The local IP needs a socket connection, so it is resolved off the main thread
        Thread {
            val ip = getLocalIp()
            Handler(mainLooper).post {
                vBind.deviceAddressBar?.setSubTitle(ip ?: "null")
            }
        }.start()
        vBind.cameraAndPicturesBar?.setSubTitle("APP")

        // addContentView layers the button over the bound root, and the FrameLayout params pin it
        // bottom-centre, 10dp above the edge.
        addContentView(TextView(this).apply {
            setTextAppearance(this@InformationDetectionActivity, R.style.style_font_4_blue)
            backgroundDrawable = resources.getDrawable(R.drawable.bg_corners_stroke_white)
            setPadding(scaleByDensity(8f, context).toInt(), scaleByDensity(4f, context).toInt(), scaleByDensity(8f, context).toInt(), scaleByDensity(4f, context).toInt())
            text = "一键复制"
            setOnClickListener {
                copyInfoToClipboard(it)
            }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = scaleByDensity(10f, this@InformationDetectionActivity).toInt()
        })



    }

    /**
     * Each line pairs a label with a row's current subtitle. For example, a shown ID of 42 gives
     * "ID:  42". The login line is fixed to APP instead of reading its row.
     */
    private fun buildInfoText(): String {
        styleInfoRow(vBind.nameBar)
        styleInfoRow(vBind.sexBar)
        styleInfoRow(vBind.phoneBar)
        styleInfoRow(vBind.emailBar)
        styleInfoRow(vBind.weChatBar)
        styleInfoRow(vBind.deviceAddressBar)
        styleInfoRow(vBind.cameraAndPicturesBar)

        val appIdRow = readSubTitle(vBind.nameBar)
        val osRow = readSubTitle(vBind.sexBar)
        val brow = readSubTitle(vBind.phoneBar)
        val brandRow = readSubTitle(vBind.emailBar)
        val deviceModelRow = readSubTitle(vBind.weChatBar)
        val ipRow = readSubTitle(vBind.deviceAddressBar)

        return buildString {
            append("ID:  ").append(appIdRow).append("\n\r")
            append("APP版本:  ").append(osRow).append("\n\r")
            append("操作系统: ").append(brow).append("\n\r")
            append("设备品牌:  ").append(brandRow).append("\n\r")
            append("设备型号:    ").append(deviceModelRow).append("\n\r")
            append("IP地址:    ").append(ipRow).append("\n\r")
            append("登录方式:    APP").append("\n\r")
        }
    }

    /**
     * Falls back to "null" when the row or its subtitle view is absent, so the copied text keeps
     * every line.
     */
    private fun readSubTitle(line: LineSelectedBar?): String {
        return line?.findViewById<TextView>(R.id.tvSubTitle)?.text?.toString() ?: "null"
    }

    private fun copyInfoToClipboard(view: View) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setText(buildInfoText())
        UI.showToast(R.string.main_text_already_clipped.getAppString())
    }

    /**
     * Connecting a TCP socket on port 80 makes the OS choose the outgoing interface, and
     * localAddress reports that interface's IP. Any failure, such as no network or an unresolved
     * host, prints the trace and yields null.
     */
    private fun getLocalIp(): String? {
        var socket: Socket? = null
        return try {
            socket = Socket("host.example", 80)
            return socket.localAddress.hostAddress
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // finally runs on both paths and closes the socket if one was opened; a close failure
            // is passed to doTry.
            doTry {
                socket?.close()
            }
        }
    }

    /**
     * Hides the row's arrow and sets the title and subtitle sizes in pixels from dimension
     * resources, skipping any child view the row lacks.
     */
    private fun styleInfoRow(line: LineSelectedBar) {
        findView<View>(R.id.ivArrow, line)?.visibility = View.GONE
        findView<TextView>(R.id.tvTitle, line)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimension2(R.dimen.font_3))
        findView<TextView>(R.id.tvSubTitle, line)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimension2(R.dimen.font_2))
    }
}
