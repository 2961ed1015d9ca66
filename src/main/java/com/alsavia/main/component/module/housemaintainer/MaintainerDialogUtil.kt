/*
 * Shares dialog helpers between the maintainer screens. saveHouseAdviser records which adviser
 * maintained which house, and showSetSuccessDialog reads that record when it builds the complaint
 * link. The save call must therefore come before the link is tapped for the adviser id to be
 * added. The success dialog is shown on the top AppCompatActivity and cannot be closed by tapping
 * outside or pressing back.
 */
package com.alsavia.main.component.module.housemaintainer

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.support.v7.app.AppCompatActivity
import com.android.lib.activity.KKControlStack
import com.android.lib.utils.TextTool
import com.alsavia.main.component.modelv3.HouseMaintainerInfoFJModel
import com.alsavia.ui.business.CommonDialog
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.melnera.htmltext.HtmlButter
import com.melnera.htmltext.SpanClick
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

/**
 * Description: 维护人对话框复用抽离工具类
 */
object MaintainerDialogUtil {

    //记录已设置房源和顾问id map
    private var houseAdviserPair: Pair<String, String?>? = null

    //记录初始房源和顾问id map
    fun saveHouseAdviser(houseOrderId: String, adviser: HouseMaintainerInfoFJModel?) {
        // A null adviser clears the record; a non-null adviser without maintainerInfo stores the
        // house with a null adviser id.
        houseAdviserPair = if (adviser == null) null else Pair(houseOrderId, adviser.maintainerInfo?.adviserId)
    }

    fun showSetSuccessDialog(sellFlag: Boolean, houseOrderId: String) {
        val contentRecord = "向我们投诉/举报>>"
        val dialog = CommonDialog().apply {
            enableHtml()
            setButtonCount(1)
            // Only the non-sell text contains contentRecord, so only that text gets a clickable
            // complaint span; in the sell text the replace below finds nothing.
            if (sellFlag) setTitleContent("房源维护人更换成功", "指定成功，请与维护人保持联系。<br/>祝你早日成交～")
            else setTitleContent("房源维护人更换成功", "如果对原房源维护人不满意，<br/>请${contentRecord}")
            setOnOutAndBackCancel(false, false)
            setButton(R.string.bt_dialog_i_know, View.OnClickListener{
                CommonDialog.dismissDialog(this)
            })
            // The span is added after the dialog is shown, when the tvContent view exists, by
            // swapping the plain phrase for HtmlButter's click markup.
            setOnShowListener(DialogInterface.OnShowListener {
                val tv = view!!.findViewById<TextView>(R.id.tvContent)
                val originContent = tv.text.toString()
                val contentKey = HtmlButter.buildClickStr(contentRecord)
                val mGreen = ResUtil.getColor(R.color.font_blue)
                HtmlButter.setHtmlClickText(tv, originContent.replace(contentRecord, contentKey), mGreen, object : SpanClick {

                    override fun onClick(view: View?, str: String, key: String, type: Int, position: Int) {
                        //判断是否是恢复成最初的房源维护人，是则带上记录的维护人id
                        val recoverCodition = houseAdviserPair?.let {
                            houseOrderId == it.first
                        } ?: false
                        val adviserId = NetUtil.ifElse(recoverCodition, houseAdviserPair?.second, null)
                        var url = URL.H5_ADVISER_REPORT.toH5()
                        if (NetUtil.isNotEmpty(UserStore.getPhone())) {
                            // Both parameters are optional: the phone is added only when the user
                            // store has one, and the id only when the check above matched and
                            // stored a non-empty id.
                            url = TextTool.appendUrlParam(url, "tel=${UserStore.getPhone()}")
                        }
                        if (NetUtil.isNotEmpty(adviserId)) {
                            url = TextTool.appendUrlParam(url, "id=${adviserId}")
                        }
                        val params = HashMap<String, String>()
                        params["url"] = url
                        params["title"] = "投诉/举报"
                        DetailCC.navigate("navigate_token_web_view", params)
                        // Opening the report page also closes the success dialog.
                        CommonDialog.dismissDialog(this@apply)
                    }
                })
            })
        }
        // If the top activity is not an AppCompatActivity, the dialog is built but never shown.
        var hosterActivty: Activity? = KKControlStack.getInstance().getTopActivity()
        if (hosterActivty is AppCompatActivity) {
            val suppManager = hosterActivty.supportFragmentManager
            dialog.show(suppManager, "setMaintainerSuccessFt")
        }
    }
}
