/*
 * Lets the user type a mobile number, looks up the matching maintainer adviser over the network,
 * and submits that adviser for a house order once confirmed. The text watcher in uiSetting drives
 * the lookup: a valid number that the host does not report as already selected goes to
 * pullMobileAdviserInfo, which stores the result in adviser and shows it in the bottom tip.
 * Tapping the tip copies that text into the input. Confirm does not save directly; it stores a
 * save closure in the companion's checkRemainNextWork and asks the host to run a remain check.
 * houseOrderId, businessType and reactCallRef should be set before the dialog is shown, because
 * both requests read them.
 */
package com.alsavia.main.component.module.housemaintainer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.lib.activity.KKControlStack
import com.alsavia.main.component.modelv3.MaintainerAdviser
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.ui.business.CommonDialog
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.base.KnifeTextWatcher
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.dp2px
import com.zenmetor.ui.helper.findView
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.EditTextExtend
import com.zenmetor.ui.widgets.dialog.BaseDialog
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

class MaintainerMobileSetDialog : BaseDialog(), View.OnClickListener {

    /**
     * Sent as "houseOrderId" in both the lookup and the save request.
     */
    var houseOrderId: String? = null
    /**
     * Only passed on to the success dialog after a save.
     */
    var autoMatched: Boolean = false
    /**
     * Sent as the "type" parameter of both requests; it defaults to the sell category.
     */
    var businessType = BusinessType.SELL.category
    /**
     * Host callback for named actions; weakly held and cleared in onDestroyView.
     */
    var reactCallRef: WeakReference<CCReactCall<Any>>? = null
    private var rootView: View? = null
    private var confirmButton: View? = null
    private var cancelButton: View? = null
    private var inputView: EditTextExtend? = null
    private var bottomTipsView: TextView? = null
    /**
     * Strong reference to the save closure, which keeps it reachable while only the weak companion
     * reference points to it elsewhere.
     */
    private var pendingSave: (() -> Unit)? = null

    companion object {

        /**
         * Shared across instances and writable only from this class; it holds the most recent
         * confirm's save closure behind a weak reference.
         */
        var checkRemainNextWork: WeakReference<() -> Unit> = WeakReference({})
            private set
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            confirmButton -> {
                // Confirm does nothing until a lookup has produced an adviser with an id.
                if (CheckUtil.isEmpty(adviser?.id)) return
                // houseOrderId and adviser are read when the closure runs, not when confirm is
                // tapped.
                pendingSave = { setMaintainer(houseOrderId.toString(), adviser!!.id.toString()) }
                checkRemainNextWork = WeakReference(pendingSave!!)
                // The save only happens if whoever handles this check later invokes
                // checkRemainNextWork.
                reactCallRef?.get()?.action("ACTION_MAINTAINER_REMAIN_CHECK", null)
            }
            cancelButton -> {
                CommonDialog.dismissSafely(this)
            }
            bottomTipsView -> {
                fillInputWithAdviser()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        reactCallRef?.clear()
        reactCallRef = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.main_dialog_maintainer_mobile_set, container)
        bindViews(rootView)
        uiSetting()
        return rootView
    }

    private fun bindViews(v: View?) {
        confirmButton = findView(R.id.btnOK, v)
        inputView = findView(R.id.etInput, v) as EditTextExtend?
        inputView?.editText?.let {
            // Only the left padding is changed, to 12dp; the other three keep their current
            // values.
            it.setPadding(12.dp2px(context).toInt(), it.paddingTop, it.paddingRight, it.paddingBottom)
        }
        cancelButton = findView(R.id.btnCancle, v)
        bottomTipsView = findView(R.id.tvBottomTips, v) as TextView?
        confirmButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        bottomTipsView?.setOnClickListener(this)
    }

    private var adviser: MaintainerAdviser? = null

    private fun formatAdviser(adviser: MaintainerAdviser?): String{
        // For example, realName "Ann" and account "ann01" give "Ann/ann01", and a missing account
        // gives "Ann/". A null adviser gives "".
        return NetUtil.ifElse(adviser == null,"","${adviser?.realName ?: ""}/${adviser?.account ?:""}")
    }

    private fun fillInputWithAdviser() {
        val inputText = bottomTipsView?.text?.toString()
        val adviserText = formatAdviser(adviser)
        // The fill only happens while the tip shows the adviser text and not an error message. The
        // cursor is then moved to the end of the inserted text.
        if (CheckUtil.isNotEmpty(inputText) && inputText.equals(adviserText)) {
            bottomTipsView?.visibility = View.GONE
            inputView?.editText?.setText(adviserText)
            inputView?.editText?.setSelection(adviserText.length)
        }
    }

    private fun uiSetting() {
        val errorPhoneTip = resources.getString(R.string.main_dialog_set_maintainer_error_phone)
        val repeatSettingTip = resources.getString(R.string.main_dialog_set_maintainer_repeat_setting)
        inputView?.editText?.addTextChangedListener(object : KnifeTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val inputText = s?.toString().toString()
                // True when the input is exactly the formatted adviser, as after a tip tap, so
                // that text is not looked up again as a number.
                val fillWithAdviser = CheckUtil.isNotEmpty(inputText) && inputText == formatAdviser(adviser)
                // The tip is hidden for empty input or adviser-filled input, and shown otherwise.
                bottomTipsView?.visibility = NetUtil.ifElse(CheckUtil.isEmpty(s.toString()) || fillWithAdviser, View.GONE, View.VISIBLE) as Int
                if (CheckUtil.isNotEmpty(inputText) && !fillWithAdviser) {
                    if (CheckUtil.isMobile(inputText)) {
                        // Asks the host whether this number belongs to the maintainer already
                        // chosen. A missing host or a non-Boolean reply counts as "no" and leads
                        // to a lookup.
                        val isInputSelectedAdviser = (reactCallRef?.get()?.action("ACTION_IS_SELECTED_MAINTAINER_MATCH_INPUT", Bundle().apply {
                            putString("inputPhone", inputText)
                        }) as? Boolean)
                        if (isInputSelectedAdviser != true) {
                            pullMobileAdviserInfo(inputText,houseOrderId.toString())
                        } else {
                            // 0 is View.VISIBLE.
                            bottomTipsView?.visibility = 0
                            bottomTipsView?.text = repeatSettingTip
                            bottomTipsView?.setTextColor(resources.getColor(R.color.font_red))
                        }
                    } else {
                        bottomTipsView?.visibility = 0
                        // Dropping the adviser makes confirm do nothing until a valid number is
                        // looked up again.
                        adviser = null
                        bottomTipsView?.text = errorPhoneTip
                        bottomTipsView?.setTextColor(resources.getColor(R.color.font_red))
                    }
                }
            }
        })
    }

    private fun setMaintainer(houseOrderId: String, adviserId: String) {
        if(CheckUtil.isEmpty(houseOrderId) || CheckUtil.isEmpty(adviserId)) return
        // The wait dialog is hosted by the top activity of the stack. If that activity is not an
        // AppCompatActivity, no request is sent.
        val baseActivity = KKControlStack.getInstance().topActivity() as? AppCompatActivity
        baseActivity?.let {
            val netDialog = NetWaitDialog.showDialog(null, it)
            // The wait dialog stays open on outside touches and back presses until the response
            // arrives.
            netDialog.setOnOutAndBackCancel(false, false)
            netDialog.add(DetailService.getInstance().request(HashMap<String, String>().apply {
                    put("adviserId", adviserId)
                    put("type", businessType.toString())
                    put("houseOrderId", houseOrderId)
            },DetailService.URL.SELL_EDIT_HOUSE_MAINTAINER.toUrl()), Consumer<String>{ res ->
                NetWaitDialog.dismissDialog(netDialog)
                val nextModel = BaseModel.getNextModel(res)
                if (nextModel.isSuccess) {
                    // Sends the host the raw response text before the success dialog is shown.
                    reactCallRef?.get()?.action("ACTION_MAINTAINER_SET_SUCCESS",Bundle().apply {
                        putString("result",res.toString())
                    })
                    MaintainerDialogUtil.showSetSuccessDialog(autoMatched, houseOrderId)
                    // This dialog is dismissed 300 ms later on the main thread, after the success
                    // dialog has been shown.
                    Handler(Looper.getMainLooper()).postDelayed({
                        CommonDialog.dismissSafely(this@MaintainerMobileSetDialog)
                    },300)
                } else {
                    UI.toast(nextModel.errors)
                }
            },Consumer<Throwable>{
                NetWaitDialog.dismissDialog(netDialog)
                UI.toast(BaseModel.getErrorModel(it).errors)
            })
        }
    }

    private fun pullMobileAdviserInfo(phone: String,houseOrderId: String) {
        val baseActivity = KKControlStack.getInstance().topActivity() as? AppCompatActivity
        baseActivity?.let {
            val netDialog = NetWaitDialog.showDialog(null, it)
            netDialog.setOnOutAndBackCancel(false, false)
            netDialog.add(DetailService.getInstance().request(HashMap<String, String>().apply {
                    put("adviserPhone", phone)
                    put("houseOrderId", houseOrderId)
                    put("type", businessType.toString())
            },DetailService.URL.SELL_MAINTAIN_MOBILE_ADVISER_INFO.toUrl()), Consumer<String>{ res ->
                CommonDialog.dismissSafely(netDialog)
                val nextModel = BaseModel.getNextModel(res)
                val parseJson = JSON.parseObject(res)
                val jsonArray = parseJson?.getJSONObject("data")?.getJSONArray("list")
                // Needs both a success status and a non-empty data.list. A missing list counts as
                // size 0.
                if (nextModel.isSuccess && jsonArray?.size ?: 0 != 0) {
                    // Only the first entry is used. For example, if data.list holds two advisers,
                    // the second is ignored.
                    adviser = JSON.parseArray(jsonArray!!.toJSONString(),MaintainerAdviser::class.java).get(0)
                    bottomTipsView?.text = formatAdviser(adviser)
                    bottomTipsView?.setTextColor(resources.getColor(R.color.font_black_333))
                } else {
                    // Clearing the adviser on a failed or empty lookup keeps confirm from
                    // submitting a stale match.
                    adviser = null
                    UI.toast(nextModel.errors)
                }
            },Consumer<Throwable>{
                // A network error also clears the adviser, so confirm does nothing until a lookup
                // succeeds.
                adviser = null
                CommonDialog.dismissSafely(netDialog)
                UI.toast(BaseModel.getErrorModel(it).errors)
            })
        }
    }
}
