/*
 * Lets the user pick a house's maintainer by typing a mobile number, looking the adviser up over
 * the network and then submitting them. Each text change in the input is checked: invalid numbers
 * show an error tip, and valid ones are first offered to the caller's callRef as a repeat check
 * before the adviser lookup runs. A found adviser is kept in adviser and shown in the tip; tapping
 * the tip copies it into the input. OK then runs a remain check through the caller before the edit
 * request, which reports success back through callRef and closes the dialog.
 */
package com.alsavia.main.component.module.maintainer

import android.app.Activity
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
import com.alsavia.main.component.modelv3.MaintainerAdviser
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.ui.base.CommonDialog
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainDialogMaintainerMobileSetBinding
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.base.KnifeTextWatcher
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.findView
import com.zenmetor.ui.helper.getContextDimension
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.EditTextExtend
import com.zenmetor.ui.widgets.dialog.BaseDialog
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import java.lang.ref.WeakReference

/**
 * Dialog that sets the maintainer of a house by the adviser's mobile number.
 */
class MaintainerMobileSetDialog : BaseDialog, View.OnClickListener {

    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var vBind: MainDialogMaintainerMobileSetBinding

    /**
     * Sent as the houseOrderId form field by both the lookup and the edit request.
     */
    var houseOrderId : String? = null
    var needRefresh = false
    /**
     * Sent as the "type" form field with both requests; defaults to the sell category.
     */
    var type = BusinessType.SELL.category
    /**
     * Weak link to the caller's CCReactCall; every call through it is skipped once the caller is
     * gone or onDestroyView has cleared it.
     */
    var callRef : WeakReference<CCReactCall<Any>>? = null

    constructor() : super()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vBind = MainDialogMaintainerMobileSetBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        // rootView is set through also before bindViews runs, and the views must be bound before
        // uiSetting attaches the text watcher to inputView.
        bindViews(vBind.root.also { rootView = it })
        uiSetting()
        return rootView
    }

    private fun bindViews(view: View) {
        okButton = findView(R.id.btnOK, view)
        // Only the left padding of the inner edit text changes, to 12 converted by
        // getContextDimension; the other three sides keep their current values.
        inputView = findView(R.id.etInput, view) as EditTextExtend?
        inputView?.getEditText()?.setPadding(
            12.getContextDimension(context).toInt(),
            inputView?.getEditText()?.getPaddingTop() ?: 0,
            inputView?.getEditText()?.getPaddingRight() ?: 0,
            inputView?.getEditText()?.getPaddingBottom() ?: 0
        )
        cancelButton = findView(R.id.btnCancle, view)
        tipsView = findView(R.id.tvBonusStateTips, view) as TextView?
        okButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        tipsView?.setOnClickListener(this)
    }

    private fun uiSetting() {
        val errorPhoneText = resources.getString(R.string.main_dialog_set_maintainer_error_phone)
        val repeatSettingText = resources.getString(R.string.main_dialog_set_maintainer_repeat_setting)
        // Runs after each edit, including the setText done by restoreAdviserName.
        inputView?.getEditText()?.addTextChangedListener(object : KnifeTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val editText = editable?.toString().toString()
                // True when the input holds exactly the shown adviser text, for example "R/acct"
                // after tapping the tip; then the tip stays hidden and no new lookup starts.
                val isReplace = CheckUtil.isNotEmpty(editText) && (editText == formatAdviser(adviser))
                // Picks 8 (View.GONE) or 0 (View.VISIBLE) depending on whether the input is empty
                // or a restored adviser; the branches below can show it again.
                tipsView?.visibility = NetUtil.instance.choose(
                    CheckUtil.isEmpty(editable.toString()) || isReplace,
                    8,
                    0
                )

                if (CheckUtil.isNotEmpty(editText) && !isReplace) {
                    if (CheckUtil.isMobile(editText)) {
                        // Asks the caller whether the typed number matches the maintainer already
                        // selected; the answer comes back as the action's return value.
                        val res = callRef?.get()?.action(
                            "ACTION_IS_SELECTED_MAINTAINER_MATCH_INPUT",
                            Bundle().apply {
                                putString("inputPhone", editText)
                            }
                        )
                        // Only a Boolean true counts as a repeat; a null or non-Boolean result, or
                        // no caller, falls through to the lookup.
                        val isRepeat = if (res is Boolean) res else null
                        if (isRepeat != null && isRepeat) {
                            tipsView?.visibility = View.VISIBLE
                            tipsView?.text = repeatSettingText
                            tipsView?.setTextColor(resources.getColor(R.color.font_red))
                        }
                        else {
                            fetchAdviserInfo(editText, houseOrderId.toString())
                        }
                    }
                    else {
                        tipsView?.visibility = View.VISIBLE
                        // Clearing adviser makes the OK button do nothing until a valid number is
                        // looked up again.
                        adviser = null
                        tipsView?.text = errorPhoneText
                        tipsView?.setTextColor(resources.getColor(R.color.font_red))
                    }
                }
            }
        })
    }

    private var okButton: View? = null
    private var cancelButton: View? = null
    private var tipsView: TextView? = null
    private var inputView: EditTextExtend? = null
    private var rootView: View? = null
    /**
     * Last adviser found by fetchAdviserInfo; cleared on an invalid number or a failed lookup, and
     * an empty id here turns OK into a no-op.
     */
    private var adviser : MaintainerAdviser? = null
    // Holds the stored work strongly while this dialog lives, since checkRemainNextWork is weak.
    private var nextWork : (() -> Unit)? = null


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            okButton -> {
                if (CheckUtil.isEmpty(adviser?.id)) return
                // The closure captures houseOrderId and the adviser id and only runs
                // editHouseMaintainer when invoked.
                val work: () -> Unit = {
                    editHouseMaintainer(
                        houseOrderId.toString(),
                        adviser!!.id.toString()
                    )
                }
                nextWork = work
                checkRemainNextWork = WeakReference(work)
                // The edit request is not sent here; it runs only if the stored work is invoked
                // after the caller handles this action.
                callRef?.get()?.action("ACTION_MAINTAINER_REMAIN_CHECK", null)
            }
            cancelButton -> {
                CommonDialog.dismissSafely(this)
            }
            tipsView -> {
                restoreAdviserName()
            }
        }
    }

    /**
     * Clearing callRef stops network callbacks that finish after the view is gone from reaching
     * the caller.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        callRef?.clear()
        this.callRef = null
    }

    private fun editHouseMaintainer(houseOrderId:String,adviserId:String){
        // Both ids must be non-empty before anything is shown or sent.
        if (CheckUtil.isEmpty(houseOrderId) || CheckUtil.isEmpty(adviserId)) return
        val act: Activity? = KKActivityStack.getInstance().getTopActivity()
        // The wait dialog needs an AppCompatActivity on top; without one, wait is null and no
        // request is made.
        val wait = (act as? AppCompatActivity)?.let { NetWaitDialog.createNonCancelableInActivity(null,it) }
        wait?.setOnOutAndBackCancel(false,false)
        if (wait != null) {
            wait.add(DetailService.create().postFormUrl(hashMapOf<String, String>().apply {
                this["adviserId"] = adviserId
                this["type"] = type.toString()
                this["houseOrderId"] = houseOrderId
            }, DetailService.URL.SELL_EDIT_HOUSE_MAINTAINER.toUrl()),
                { resp->
                    NetWaitDialog.dismissSafely(wait)
                    val baseModel = BaseModel.getNextModel(resp)
                    if (baseModel.isSuccess()){

                        // The raw response text is handed to the caller as "result".
                        callRef?.get()?.action("ACTION_MAINTAINER_SET_SUCCESS",  Bundle().apply {
                            putString("result",resp.toString())
                        })
                        MaintainerDialogUtil.showChangeMaintainerSuccess(needRefresh,houseOrderId.toString())
                        // Dismissal is posted on the main looper 300 ms later instead of being
                        // done at once.
                        Handler(Looper.getMainLooper()).postDelayed({
                            CommonDialog.dismissSafely(this)
                        }, 300)
                    }
                    else{
                        UI.instance.show(baseModel.errors)
                    }
                },
                { error ->
                    NetWaitDialog.dismissSafely(wait)
                    val model = BaseModel.getErrorModel(error)
                    UI.instance.show(model.errors)
                }
            )
        }
    }

    private fun fetchAdviserInfo (adviserPhone:String,houseOrderId: String){
        val act: Activity? = KKActivityStack.getInstance().getTopActivity()
        val wait = (act as? AppCompatActivity)?.let { NetWaitDialog.createNonCancelableInActivity(null,it) }
        wait?.setOnOutAndBackCancel(false,false)
        // As in editHouseMaintainer, the lookup is only sent when a wait dialog could be created.
        if (wait != null) {
            wait.add(DetailService.create().postFormUrl(hashMapOf<String, String>().apply {
                this["adviserPhone"] = adviserPhone
                this["houseOrderId"] = houseOrderId
                this["type"] = type.toString()
            }, DetailService.URL.SELL_MAINTAIN_MOBILE_ADVISER_INFO.toUrl()),
                { resp->
                    CommonDialog.dismissSafely(wait)
                    val baseModel = BaseModel.getNextModel(resp)
                    val adviserList = JSON.parseObject(resp)
                        ?.getJSONObject("data")
                        ?.getJSONArray("list")
                    // A missing or empty data.list is handled like a failure: adviser is cleared
                    // and the response errors are shown.
                    if (baseModel.isSuccess() && ((adviserList?.size ?: 0) != 0)) {
                        // Only the first entry of the list is used.
                        val adviser = JSON.parseArray(adviserList!!.toJSONString(), MaintainerAdviser::class.java)[0]
                        this.adviser = adviser
                        tipsView?.text = formatAdviser(adviser)
                        tipsView?.setTextColor(resources.getColor(R.color.font_black_333))
                    }
                    else {
                        this.adviser = null
                        UI.instance.show(baseModel.errors)
                    }
                },
                { error ->
                    this.adviser = null
                    CommonDialog.dismissSafely(wait)
                    val model = BaseModel.getErrorModel(error)
                    UI.instance.show(model.errors)
                }
            )
        }
    }

    /**
     * Gives "" for no adviser, otherwise "realName/account" with missing parts left empty, e.g.
     * realName "R" and no account gives "R/".
     */
    private fun formatAdviser(adviser: MaintainerAdviser?) : String {
        return NetUtil.instance.choose(adviser == null, "", "${adviser?.realName?:""}/${adviser?.account?:""}")
    }

    /**
     * Acts only while the tip shows the adviser text, not the error or repeat text; the setText
     * below re-enters the text watcher, which sees isReplace and skips the lookup.
     */
    private fun restoreAdviserName(){
        val tipsText = tipsView?.text?.toString()
        val adviserText = formatAdviser(adviser)
        if (CheckUtil.isNotEmpty(tipsText)
            && tipsText.equals(adviserText)) {
            tipsView?.visibility = View.GONE
            inputView?.getEditText()?.setText(adviserText)
            inputView?.getEditText()?.setSelection(adviserText.length)
        }
    }

    companion object {
        // Work to run once the remain check requested by ACTION_MAINTAINER_REMAIN_CHECK has passed
        var checkRemainNextWork : WeakReference<()->Unit> = WeakReference {}
    }
}
