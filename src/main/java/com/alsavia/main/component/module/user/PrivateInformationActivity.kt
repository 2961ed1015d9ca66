/*
 * Shows a list of personal data fields, with each field's value filled from UserStore, plus a
 * bottom button that exports those same values as a text file. The binding is inflated in
 * dataSetting, and uiSetting then styles the explanation texts with highlightSpans and reveals
 * each row only for a logged-in user whose stored value passes its CheckUtil test. The export path
 * runs from onExportClicked through the storage permission check, or through
 * onRequestPermissionsResult, to showExportDialog. Confirming that dialog builds the text with
 * buildUserInfoText and writes it to the public Downloads directory through writeTextToDownloads.
 */
package com.alsavia.main.component.module.user

import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.android.lib.toast.UI
import com.android.lib.view.LineSelectedBar
import com.alsavia.nonui.util.PermissionsUtil
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainActivityPrivateInformationBinding
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.findView
import com.zenmetor.ui.scaleByDensity
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.initBar

import java.io.File
import java.io.FileWriter

import org.jetbrains.anko.backgroundDrawable

/**
 *
 * 个人信息收集清单
 */

class PrivateInformationActivity : CommonActivity() {

    /**
     * Set only in dataSetting, so any access before dataSetting runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vBind: MainActivityPrivateInformationBinding

    companion object {}

    /**
     * Returns 0 because the content view is set from the inflated binding in dataSetting rather
     * than from a layout id.
     */
    override fun getContentViewId(): Int {
        return 0
    }

    override fun dataSetting() {
        vBind = MainActivityPrivateInformationBinding.inflate(layoutInflater)
        setContentView(vBind.root)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not compared, so any permission result that PermissionsUtil rates as
        // 0 opens the export dialog, the same value onExportClicked treats as already granted.
        if (PermissionsUtil.onRequestPermissionsResult(
                "保存个人信息文本到设备中，需要授权\"访问存储\"的权限",
                permissions, grantResults
            ) == 0
        ) {
            showExportDialog()
        }
    }

    /**
     * Needs vBind from dataSetting; the arrow hiding and text styling run for every user, while
     * the value rows below need a login.
     */
    override fun uiSetting() {
        initBar("个人信息收集清单", true)
        vBind.tvNameAdditon.text = highlightSpans(vBind.tvNameAdditon.text.toString(), this)
        vBind.tvSexAddition.text = highlightSpans(vBind.tvSexAddition.text.toString(), this)
        vBind.tvPhoneAddition.text = highlightSpans(vBind.tvPhoneAddition.text.toString(), this)
        vBind.tvEmailAddition.text = highlightSpans(vBind.tvEmailAddition.text.toString(), this)
        vBind.tvWeChatAddition.text = highlightSpans(vBind.tvWeChatAddition.text.toString(), this)
        vBind.tvAddressAddition.text = highlightSpans(vBind.tvAddressAddition.text.toString(), this)
        vBind.tvCameraAddition.text = highlightSpans(vBind.tvCameraAddition.text.toString(), this)

        vBind.name.hideArrow()
        vBind.sex.hideArrow()
        vBind.phone.hideArrow()
        vBind.email.hideArrow()
        vBind.weChat.hideArrow()
        vBind.deviceAddress.hideArrow()
        vBind.cameraAndPictures.hideArrow()

        // Logged-out users keep every value row in its layout state, but the export button is
        // never added for them either.
        if (!UserStore.isLogin()) return

        if (CheckUtil.isNotEmpty(UserStore.getName())) {
            vBind.llNameCtr?.visibility = View.VISIBLE
            vBind.name?.setSubTitle(UserStore.getName())
        }
        // The stored sex is mapped through nested NetUtil.choose calls, and the row appears only
        // when the chosen label passes CheckUtil.isNotEmpty.
        with(UserStore.getSex()) {
            val sex = NetUtil.choose(this == "male", "", NetUtil.choose(this == "female", "", ""))
            if (CheckUtil.isNotEmpty(sex)) {
                vBind.sex?.setSubTitle(sex)
                vBind.llSexCtr?.visibility = View.VISIBLE
            }
        }
        if (CheckUtil.isPhoneNumber(UserStore.getPhone())) {
            vBind.llPhoneCtr?.visibility = View.VISIBLE
            vBind.phone?.setSubTitle(UserStore.getPhone())
        }
        if (CheckUtil.isEmail(UserStore.getEmail())) {
            vBind.llEmailCtr?.visibility = View.VISIBLE
            vBind.email?.setSubTitle(UserStore.getEmail())
        }
        if (CheckUtil.isNotEmpty(UserStore.getNickname())) {
            vBind.llWeChatCtr?.visibility = View.VISIBLE
            vBind.weChat?.setSubTitle(UserStore.getNickname())
        }

        // Built in code and added with addContentView, so it sits on top of the bound layout
        // instead of inside it.
        val tvSend = TextView(this)

        tvSend.setTextAppearance(this, R.style.style_font_4_blue)
        tvSend.backgroundDrawable =
            getResources().getDrawable(R.drawable.bg_corners_stroke_white)
        tvSend.setPadding(
            8f.scaleByDensity(this).toInt(),
            4f.scaleByDensity(this).toInt(),
            8f.scaleByDensity(this).toInt(),
            4f.scaleByDensity(this).toInt(),
        )
        tvSend.text = "导出个人收集信息清单"
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        // Margin and padding use density-scaled values, so on a 2.0 density screen a 10f margin
        // becomes 20 px.
        layoutParams.bottomMargin = 10f.scaleByDensity(this).toInt()
        tvSend.setOnClickListener {
            onExportClicked()
        }
        addContentView(tvSend, layoutParams)

    }

    /**
     * Scans s twice, once per highlight group, and gives each match a colour span and a 15 sp size
     * span.
     */
    private fun highlightSpans(s: String, context: Context): SpannableString {
        val spannable = SpannableString(s)

        val color1 = Color.parseColor("")
        val color2 = Color.parseColor("")

        // 设置大小
        val textSize = 15

        var start = 0
        var end: Int

        // 第一组高亮
        start = s.indexOf("", start)
        // Each hit covers three characters from its start; end must stay within s.length or
        // setSpan throws.
        while (start != -1) {
            end = start + 3
            spannable.setSpan(
                ForegroundColorSpan(color1),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(spToPx(context, textSize), false),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The next search starts at the end of the current span, so spans within one group
            // never overlap.
            start = s.indexOf("", end)
        }
        // 第二组高亮
        start = 0
        start = s.indexOf("", start)
        while (start != -1) {
            end = start + 3
            spannable.setSpan(
                ForegroundColorSpan(color2),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(spToPx(context, textSize), false),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = s.indexOf("", end)
        }
        return spannable
    }

    // sp 转 px 的工具函数
    private fun spToPx(context: Context, sp: Int): Int {
        // Truncates instead of rounding, so 15 sp at a 2.75 scaled density gives 41.25 and then 41
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()
    }


    private fun showExportDialog() {
        val dialog = CommonDialog()

        // The dialog ignores outside taps and the back key, so it closes only through its two
        // buttons.
        dialog.setOnOutAndBackCancel(false, false)
        dialog.setTitleAndContent(null, "个人信息将以文本的形式导出到该设备的下载目录，请及时查看并处理你的个人信息")
        dialog.setOkAndCancelButtonsRes(
            R.string.bt_dialog_confirm, { onExportConfirmed(dialog) },
            R.string.bt_dialog_cancel, { onExportCancelled(dialog) },
        )
        dialog.show(supportFragmentManager, "privateInfo")
    }

    /**
     * Shows the dialog directly when the storage check returns 0, and otherwise asks for the
     * permission, which leads back through onRequestPermissionsResult.
     */
    private fun onExportClicked() {
        if (PermissionsUtil.check(PermissionsUtil.STORAGE_WRITE_READ) == 0) {
            showExportDialog()
        } else {
            PermissionsUtil.requestWithoutSetting(this, PermissionsUtil.STORAGE_WRITE_READ, 0x1234)
        }
    }

    /**
     * Dismisses the dialog before the synchronous file write, so the toast reports the result
     * after the dialog has closed.
     */
    private fun onExportConfirmed(dialog: CommonDialog) {
        CommonDialog.dismissSafely(dialog)

        val userInfo = buildUserInfoText()
        // A millisecond timestamp name gives every export its own file unless two exports land in
        // the same millisecond.
        val fileName = "${System.currentTimeMillis()}.txt"
        if (writeTextToDownloads(fileName, userInfo)) {
            UI.showToast("导出个人信息文本成功！")
        } else {
            UI.showToast("导出个人信息文本失败")
        }
    }

    private fun onExportCancelled(dialog: CommonDialog) {
        CommonDialog.dismissSafely(dialog)
    }

    /**
     * Uses the same CheckUtil filters as uiSetting, so the file lists exactly the values whose
     * rows are visible, each ending in "\n\r". An empty string results when no value passes.
     */
    private fun buildUserInfoText(): String {
        val sb = StringBuffer()
        if (CheckUtil.isNotEmpty(UserStore.getName())) sb.append("${UserStore.getName()}" + "\n\r")
        with(UserStore.getSex()) {
            val sex = NetUtil.choose(this == "male", "", NetUtil.choose(this == "female", "", ""))
            if (CheckUtil.isNotEmpty(sex)) sb.append("$sex" + "\n\r")
        }
        if (CheckUtil.isPhoneNumber(UserStore.getPhone())) sb.append("${UserStore.getPhone()}" + "\n\r")
        if (CheckUtil.isEmail(UserStore.getEmail())) sb.append("${UserStore.getEmail()}" + "\n\r")
        if (CheckUtil.isNotEmpty(UserStore.getNickname())) sb.append("${UserStore.getNickname()}" + "\n\r")
        return sb.toString()
    }

    /**
     * Any exception while opening, writing or closing the file is caught and reported as false.
     * True is returned only after append, flush and close all finish.
     */
    private fun writeTextToDownloads(fileName: String, text: String): Boolean {
        try {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val file = File(dir, fileName)
            val writer = FileWriter(file)
            writer.append(text)
            writer.flush()
            writer.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Looks up the child with id ivArrow inside the bar; if no such child is found, the safe call
     * does nothing.
     */
    private fun LineSelectedBar.hideArrow() {
        findView<View>(R.id.ivArrow, this)?.visibility = View.GONE
    }

}
