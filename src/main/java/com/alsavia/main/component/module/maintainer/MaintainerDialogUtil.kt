/*
 * Holds dialog and navigation helpers for maintainer changes and complaints.
 * rememberMaintainerPair stores a house order id with the current adviser id in pendingPair, which
 * is process-wide. showChangeMaintainerSuccess shows a result dialog; once it is shown, the
 * complaint phrase in its text becomes a blue link. Tapping the link reads pendingPair and passes
 * the adviser id to openComplainReport only when the house ids match, then dismisses the dialog.
 * For the id to be included, call rememberMaintainerPair for the same house before the link is
 * tapped.
 */
package com.alsavia.main.component.module.maintainer

import android.content.DialogInterface
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.android.lib.utils.TextTool
import com.alsavia.main.component.modelv3.HouseMaintainerInfoFJModel
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.melnera.htmltext.HtmlButter
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

object MaintainerDialogUtil {

    /**
     * Holds the house order id first and the adviser id second. It is null after a call that
     * passed a null info model.
     */
    private var pendingPair : Pair<String, String?>? = null

    fun rememberMaintainerPair(houseOrderId: String, infoFJ: HouseMaintainerInfoFJModel?) {
        // 记录房源与当前维护人，供投诉入口使用
        pendingPair = NetUtil.instance.choose(infoFJ == null, null, Pair(houseOrderId, infoFJ?.maintainerInfo?.adviserId))
    }

    /**
     * 显示房源维护人更换成功
     */
    fun showChangeMaintainerSuccess(openFromPDP: Boolean, houseOrderId: String) {
        // The link is made by finding this exact text in the rendered content. The PDP message
        // does not contain it, so that variant gets no link.
        val highlightString = "向我们${ResUtil.getString3(R.string.main_complain)}>>"
        val egoIMP = CommonDialog()
        egoIMP.setDefaultButtonStyle()
        egoIMP.setContentGravity(Gravity.CENTER_HORIZONTAL)
        egoIMP.setTitleAndContent(
            "房源维护人更换成功",
            NetUtil.instance.choose(
                openFromPDP,
                "指定成功，请与维护人保持联系。<br/>祝你早日成交～",
                "如果对原房源维护人不满意，<br/>请$highlightString"
            )
        )
        egoIMP.setOnOutAndBackCancel(false, false)
        egoIMP.setOkButtonRes(R.string.bt_dialog_i_know) { view ->
            this@MaintainerDialogUtil.onDialogOkClick(egoIMP, view)
        }
        // Runs after showing, when dialog.view is expected to exist. The !! throws if it is null.
        egoIMP.setOnShowListener {
            this@MaintainerDialogUtil.onDialogShowHighlightLinks(egoIMP, highlightString, houseOrderId, it)
        }
        (KKActivityStack.getInstance().getTopActivity() as? AppCompatActivity)?.supportFragmentManager?.let { ft ->
            egoIMP.show(ft, "setMaintainerSuccessFt")
        }
    }

    private fun onDialogOkClick(dialog: CommonDialog, v: View) {
        CommonDialog.dismissSafely(dialog)
    }

    private fun onDialogShowHighlightLinks(dialog: CommonDialog, highlight: String, houseOrderId: String, di: DialogInterface) {
        val contentTextView = dialog.view!!.findViewById<TextView>(R.id.tvContent)
        val content = contentTextView.text.toString()
        val wrap = HtmlButter.wrapClickTag(highlight)
        // Only the occurrences of the highlight text are wrapped as click tags. The rest is
        // rendered as HTML.
        val formatContent = content.replace(highlight, wrap)
        HtmlButter.setClickableHtml(contentTextView, formatContent, ResUtil.getColor2(R.color.font_blue)) { widget, content, href, startPos, endPos ->
            onHighlightLinkClick(houseOrderId, dialog, widget, content, href, startPos, endPos)
        }
    }

    private fun onHighlightLinkClick(
        houseOrderId: String, dialog: CommonDialog, widget: View, content: String, href: String, startPos: Int, endPos: Int
    ) {
        // Example: if pendingPair is ("A", "42"), house "A" yields "42", while house "B" or a null
        // pair yields null, and the report then opens without an id.
        val targetMaintainerId = NetUtil.instance.choose(houseOrderId == pendingPair?.first, pendingPair?.second, null)
        openComplainReport(targetMaintainerId)
        CommonDialog.dismissSafely(dialog)
    }

    /**
     * Builds the complaint URL step by step. A non-blank phone appends tel first, then a non-blank
     * adviser id appends id. Blank or null values are skipped.
     */
    fun openComplainReport(specialAdviserId: String?) {
        var url = URL.H5_ADVISER_REPORT.toH5()
        if (NetUtil.instance.isNotBlankText(UserStore.getPhone())) {
            url = TextTool.appendParam(url, "tel=${UserStore.getPhone()}")
        }
        if (NetUtil.instance.isNotBlankText(specialAdviserId)) {
            url = TextTool.appendParam(url, "id=$specialAdviserId")
        }
        val map = HashMap<String, String>()
        map["url"] = url
        map["title"] = ResUtil.getString3(R.string.main_complain)
        // Navigation goes through DetailCC with the URL and the localized complaint title as the
        // page title.
        DetailCC.callMainAction("navigate_token_web_view", map)
    }

}
