/*
 * Runs the flow that takes a house listing offline. checkOffline asks the server whether the order
 * may go offline. The answer leads to a confirm dialog, a photographer-appointment warning or an
 * existing-reservation dialog. Confirming opens the reason dialog, and its OK handler calls
 * submitOffline; for rentals with no reason chosen, it first collects a lease end date.
 * offlineRent starts directly at the reason dialog. Requests run on a NetWaitDialog held weakly in
 * netWaitDialogRef, results go back to the caller as named actions on the CCReactCall given to
 * setReactCall, and businessType (default sell) picks the rent or sell branch in every later step.
 */
package com.zenmetor.component.detail.maintab

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alsavia.main.component.modelv3.HouseOfflineCheckModel
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.model.toastError
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.UI2Utils
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.net.URL
import com.braledex.network.tools.DateUtil
import com.melnera.htmltext.HtmlButter
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.TempComponent
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

/**
 * 房源下线操作类
 */
class OfflineCheckOperate private constructor() {

    companion object {
        /**
         * Created lazily; release() sets it back to null, so the next getInstance() builds a fresh
         * object with default field values.
         */
        private var instance: OfflineCheckOperate? = null

        /**
         * Creates the instance on first use, checking again inside the class lock so that two
         * racing callers don't both construct one.
         */
        fun getInstance(): OfflineCheckOperate? {
            if (instance == null) {
                synchronized(OfflineCheckOperate::class.java) {
                    if (instance == null) {
                        instance = OfflineCheckOperate()
                    }
                }
            }
            return instance
        }

        /**
         * Error code in a submitOffline reply that routes to the existing-reservation dialog
         * instead of a toast.
         */
        private val existReserveErrorCode = "EC_4103"
        /**
         * Compared with taskType in the offline-check reply to choose the photographer warning
         * over the reservation dialog.
         */
        private val photographerTaskType = 1

        @JvmStatic
        fun navigatePublishEdit(context: Context, houseId: String?, houseOrderId: String?) {
            val intent = Intent()
            // The target activity class name comes from ICC at run time, and the cast to String
            // throws if the lookup returns anything else.
            intent.setClassName(
                    context,
                    ICC.getWant(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_PUBLISH_EDIT", true) as String
            )
            intent.putExtra("houseOrderId", houseId.toString())
            intent.putExtra("processEditModule", "processModuleNote")
            IntentUtil.jump(intent, context)
        }

        @JvmStatic
        fun navigateVisitDetail(houseOrderId: String?) {
            // Class.forName throws if the resolved name can't be loaded, and the lookup, load and
            // start all run inside doTry.
            doTry {
                val clazz = Class.forName(DetailCC.getMainClazzName(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_HOUSE_VISIT"))
                val bundle = Bundle()
                bundle.putString("houseOrderId", houseOrderId)
                UI.instance.startActivity(clazz, bundle)
            }
        }
    }

    /**
     * Both references are weak so the long-lived singleton doesn't hold the dialog or caller; once
     * either is collected, the ?.get() calls below quietly do nothing.
     */
    private var netWaitDialogRef: WeakReference<NetWaitDialog>? = null
    private var reactCallRef: WeakReference<CCReactCall<*>>? = null
    /**
     * Rent or sell category; overwritten by checkOffline and offlineRent and read by the reason
     * dialog and the submit step.
     */
    private var businessType: Int = BusinessType.SELL.category

    fun setReactCall(reactCall: CCReactCall<*>) {
        reactCallRef = WeakReference(reactCall)
    }

    /**
     * Drops the react callback and the shared instance, so later callbacks on this object send no
     * actions.
     */
    fun release() {
        reactCallRef?.clear()
        if (instance != null) {
            instance = null
        }
    }


    /**
     * 获取当前顶部Activity
     *
     * @return AppCompatActivity
     */
    private fun getTopAppCompatActivity(): AppCompatActivity? {
        // Null when the top activity isn't an AppCompatActivity, which turns every dialog and
        // submit step into a no-op.
        return KKActivityStack.getInstance().getTopActivity() as? AppCompatActivity
    }

    /**
     * 获取当前TopActivity的FragmentManager
     *
     * @return FragmentManager
     */
    private fun getFragmentManager(): FragmentManager? {
        return getTopAppCompatActivity()?.supportFragmentManager
    }

    /**
     * 展示弹窗
     */
    private fun showDialogFragment(dialogFragment: DialogFragment?, tag: String) {
        // Nothing is shown when there is no dialog or no fragment manager on the top activity.
        if (dialogFragment == null) return
        val manager = getFragmentManager()
        manager ?: return
        dialogFragment.show(manager, tag)
    }

    /**
     * 下线原因弹窗
     */
    private fun showOfflineReason(houseOrderId: String) {
        // Used to pick out the rent-period screen's reply among activity results delivered to the
        // wait dialog.
        val requestCode = 4357

        val dialog = OfflineReasonFragment()
        dialog.isRentType = (businessType == BusinessType.RENT.category)
        dialog.setOkListener(View.OnClickListener {
            val reasonRadioGroup = dialog.publish_reasonRp!!
            val checkedId = reasonRadioGroup.checkedRadioButtonId
            // IntRef lets the lambdas below share the value and starts at 0. Only the "not needed
            // for now" button sets 7, so any other choice, or none, sends 0.
            val reason = Ref.IntRef()

            when (checkedId) {
                //暂不需要
                R.id.publish_reason_noWant -> reason.element = 7
                else -> {
                }
            }

            when {
                // Rental with reason 0: a non-cancelable wait dialog goes on the top activity and,
                // once visible, opens the rent-period picker. Submission waits for the picked
                // date. Sell, or reason 7 in either case, submits at once.
                reason.element == 0 && businessType == BusinessType.RENT.category -> {
                    //出租房源需先选择租赁到期时间，再提交下线
                    val topActivity = KKActivityStack.getInstance().getTopActivity()
                    if (topActivity != null) {
                        // Passing null makes a new wait dialog instead of reusing the one from the
                        // check step.
                        netWaitDialogRef = WeakReference(NetWaitDialog.createNonCancelableInActivity(null, topActivity as? FragmentActivity))
                        val rentPeriod = DetailCC.getComponentClazzName(TempComponent.RENT.toString(), "CLAZZ_NAME_RENT_PERIOD")
                        val netWaitDialog = netWaitDialogRef?.get()
                        if (netWaitDialog != null) {
                            // The picker starts from the wait dialog's onShow, so its result comes
                            // back through the dialog's result listener set just below.
                            netWaitDialog.setOnShowListener {
                                val intent = Intent()
                                intent.setClassName(topActivity, rentPeriod)
                                intent.putExtra("KEY_TITLE", "租赁到期时间")
                                // Tips area height is 86 dp converted to pixels for the current
                                // screen density.
                                intent.putExtra("KEY_TIPS_HEIGHT", DensityUtils.dip2px(AppConfig.INSTANT.app!!, 86f))
                                intent.putExtra("KEY_CONFIRM_BUTTON", "提交并下线")
                                intent.putExtra("KEY_TIPS", "临近本次租期结束，安居宝将提前一周为你自动上线，以便无缝衔接下任租客。挂牌信息（租期、租金等）可随时更改。")
                                netWaitDialog.startActivityForResult(intent, requestCode)
                            }
                            netWaitDialog.setOnFragmentActivityResultListener { requestCode1: Int, resultCode: Int, data: Intent? ->
                                if (requestCode1 == requestCode) {
                                    // The wait dialog closes for any reply to this request code,
                                    // including a cancel, and the reason dialog then stays open.
                                    NetWaitDialog.dismissSafely(netWaitDialogRef?.get())
                                    if (resultCode == Activity.RESULT_OK) {
                                        val rentPeriodStr = data?.getStringExtra("KEY_RESULT_DATE")
                                        if (NetUtil.isNotBlankText(rentPeriodStr)) {
                                            // Reached only on RESULT_OK with a non-blank date;
                                            // waits 300 ms, then closes the reason dialog and
                                            // submits with that date.
                                            Handler().postDelayed({
                                                dialog.dismissAllowingStateLoss()
                                                submitOffline(houseOrderId, "${reason.element}", businessType, rentPeriodStr)
                                            }, 300)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Closes the reason dialog and submits with no expiration date.
                    dialog.dismissAllowingStateLoss()
                    submitOffline(houseOrderId, "${reason.element}", businessType)
                }
            }
        })
        showDialogFragment(dialog, "offlineReason")
    }

    /**
     * 检测房源是否允许下线
     */
    fun checkOffline(type: Int, houseOrderId: String, neighborName: String, netContext: Any?) {
        // Stored so that the confirm, reason and submit steps reached from this check follow the
        // rent or sell branch.
        businessType = type

        // The wait dialog is attached to a Fragment or FragmentActivity host, and the previous
        // dialog is passed in. For any other netContext the ref is left as it was, so the early
        // return below only fires when no dialog was ever created.
        when (netContext) {
            is Fragment -> {
                netWaitDialogRef = WeakReference(NetWaitDialog.createNonCancelableInFragment(netWaitDialogRef?.get(), netContext))
            }
            is FragmentActivity -> {
                netWaitDialogRef = WeakReference(NetWaitDialog.createNonCancelableInActivity(netWaitDialogRef?.get(), netContext))
            }
        }
        // 加载状态
        if (netWaitDialogRef == null) return

        val params = HashMap<String, String>()
        params["id"] = houseOrderId
        netWaitDialogRef?.get()?.add(
                DetailService.create()
                        .getUrl(URL.SELL_HOUSE_OFFLINE_CHECK.toString(), params),
                { response ->
                    NetWaitDialog.dismissSafely(netWaitDialogRef?.get())
                    // The anonymous TypeReference keeps the generic data type, which erasure would
                    // otherwise lose, so data parses as HouseOfflineCheckModel.Data.
                    val baseModel: BaseModel<HouseOfflineCheckModel.Data?>? = JSON.parseObject(response, object : TypeReference<BaseModel<HouseOfflineCheckModel.Data?>?>() {})
                    if (baseModel?.isSuccess() == true && baseModel.data != null) {
                        // allowOffline == 1 opens the confirm dialog. Otherwise a taskType equal
                        // to photographerTaskType opens the photographer warning, and any other
                        // taskType opens the reservation dialog.
                        if (baseModel.data!!.allowOffline == 1) {
                            showOfflineConfirm(houseOrderId, neighborName)
                        } else {
                            // 不能下线(1 摄影单)
                            if (baseModel.data!!.taskType == photographerTaskType) {
                                showPhotographerWarn(baseModel.data!!.photographerData)
                            } else {
                                showExistReserveDialog(houseOrderId)
                            }
                        }
                    } else {
                        // A parsed failure shows its own error; an unparsable body (null model)
                        // falls back to the generic service-failure string.
                        if (baseModel != null) baseModel.toastError() else UI.instance.show(ResUtil.getString3(R.string.operate_service_failure))
                    }
                },
                {
                    NetWaitDialog.dismissSafely(netWaitDialogRef?.get())
                    // Transport failures are turned into an error model, and its errors text is
                    // shown as a toast.
                    val errorModel = BaseModel.getErrorModel(it)
                    UI.instance.show(errorModel.errors)
                }
        )
    }

    /**
     * 下线二次确认
     */
    private fun showOfflineConfirm(houseOrderId: String, neighborName: String) {
        val commonDialog = CommonDialog()
        commonDialog.setDefaultButtonStyle()
        commonDialog.setTitleAndContent(null, "下线房源将失去曝光机会，错失潜在买家。如近期不能接待看房，无需操作下线，可以在看房备注中进行说明(在“我的房子”界面中点击“编辑/改价”，即可修改看房备注)。")
        commonDialog.setOnShowListener {
            // Runs on show because the content view only exists once the dialog is displayed.
            val tvContent = commonDialog.view!!.findViewById<TextView>(R.id.tvContent)

            val ss = tvContent.text.toString()
            val regex = "看房备注".toRegex()
            val clickTagStr = HtmlButter.wrapClickTag("看房备注")
            // Only the first match of the literal phrase is wrapped as a click tag. Tapping it
            // closes the dialog and sends action_navigate_edit_note with id and neighborName.
            val ssReplace = regex.replaceFirst(ss, clickTagStr)

            HtmlButter.setClickableHtml(tvContent, ssReplace, ResUtil.getColor2(R.color.font_blue)) { clickableSpan, colorId, clickTag, clickTagPrefix, end ->
                if (clickTag.contains("看房备注")) {
                    CommonDialog.dismissSafely(commonDialog)
                    reactCallRef?.get()?.also { reactCall ->
                        Bundle().also {
                            it.putString("id", houseOrderId)
                            it.putString("neighborName", neighborName)
                            reactCall.action("action_navigate_edit_note", it)
                        }
                    }
                }
            }
            // Transparent highlight so that tapping the link leaves no coloured press background.
            tvContent.highlightColor = ResUtil.getColor2(R.color.transparent)
        }
        // Cancel only closes the dialog. The continue button closes it and then opens the reason
        // dialog.
        commonDialog.setOkAndCancelButtons(ResUtil.getString3(R.string.cancel), View.OnClickListener {
            CommonDialog.dismissSafely(commonDialog)
        }, "继续下线", View.OnClickListener {
            CommonDialog.dismissSafely(commonDialog)
            showOfflineReason(houseOrderId)
        })
        showDialogFragment(commonDialog, "offlineConfirmDialog")
    }

    /**
     * 租赁入口
     */
    fun offlineRent(houseOrderId: String) {
        // Skips the server check and forces rent, so the reason dialog shows the rent variant and
        // reason 0 asks for a lease end date.
        businessType = BusinessType.RENT.category
        showOfflineReason(houseOrderId)
    }

    /**
     * 显示摄影师信息
     */
    private fun showPhotographerWarn(photographer: HouseOfflineCheckModel.Photographer?) {
        if (photographer == null) return

        val message = ResUtil.getString3(R.string.published_house_warn_process_photographer)
        // Every space in the formatted date has the Chinese weekday inserted in parentheses. A
        // value with one space between date and time becomes "date (weekday) time".
        val appointTime = DateUtil.formatDate(photographer.appointedTime, DateUtil.DEFAULT_FORMAT).replace(" ", " (${DateUtil.getChineseWeekday(photographer.appointedTime)}) ")

        // Format arguments are, in order: appointment time, photographer real name, photographer
        // account.
        var content = String.format(message, appointTime, photographer.phRealName, photographer.phAccount)
        // The account text is used as a regex, and its first match is wrapped as a click tag;
        // tapping it dials the tapped tag text.
        content = content.replaceFirst(photographer.phAccount!!.toRegex(), HtmlButter.wrapClickTag(photographer.phAccount))

        // Fully qualified because this CommonDialog is a different class from the imported one.
        val commonDialog = com.android.lib.fragment.CommonDialog()
        commonDialog.setTitleAndContent(null, content)
        commonDialog.setOnShowListener {
            val view = commonDialog.view
            if (view != null) {
                HtmlButter.setClickableHtml(view.findViewById<TextView>(R.id.tvContent), content, ResUtil.getColor2(R.color.font_blue)) { clickableSpan, colorId, clickTag, clickTagPrefix, end ->
                    if (clickTag.contains(photographer.phAccount!!)) {
                        UI2Utils.dialPhone(clickTag)
                    }
                }
            }
        }
        // The single confirm button only closes the warning.
        commonDialog.setConfirmButton(ResUtil.getString3(R.string.bt_dialog_know), View.OnClickListener { com.android.lib.fragment.CommonDialog.dismissSafely(commonDialog) })

        showDialogFragment(commonDialog, "photographerWarn")
    }

    /**
     * 提交下线
     */
    private fun submitOffline(houseOrderId: String, offlineReason: String, type: Int, expirationDate: String? = null) {
        val topActivity = getTopAppCompatActivity()

        // Stops when there is no AppCompatActivity on top or it is finishing, since the wait
        // dialog needs a live host.
        if (topActivity == null || topActivity.isFinishing) return

        // Any earlier wait dialog, such as the rent-period one, is closed and a new one is created
        // on the top activity.
        NetWaitDialog.dismissSafely(netWaitDialogRef?.get())
        netWaitDialogRef = WeakReference(NetWaitDialog.createNonCancelableInActivity(null, topActivity))

        val map = HashMap<String, String>()
        map["id"] = houseOrderId
        map["offlineReason"] = offlineReason
        if (type == BusinessType.RENT.category && NetUtil.isNotBlankText(expirationDate)) {
            // Only rentals with a non-blank date send it. A picked value D is sent as "D
            // 00:00:00".
            map["expirationDate"] = "$expirationDate 00:00:00"
        }

        // Sell posts to the sell apply URL; any other category posts to the rent offline URL.
        val url = (if (type == BusinessType.SELL.category) URL.SELL_HOUSE_OFFLINE_APPLY else URL.RENT_HOUSE_OFFLINE).toString()
        netWaitDialogRef?.get()?.add(
                DetailService.create().postFormUrl(map, url),
                { response ->
                    NetWaitDialog.dismissSafely(netWaitDialogRef?.get())
                    // Success sends action_offline_success with reason and id, plus the period for
                    // rentals that have a date. Error code EC_4103 shows the reservation dialog,
                    // and any other failure shows a toast.
                    val baseModel = BaseModel.getNextModel(response)
                    if (baseModel.isSuccess()) {

                        reactCallRef?.get()?.also {
                            Bundle().also { bundle ->
                                bundle.putString("reason", offlineReason)
                                bundle.putString("id", houseOrderId)
                                if (NetUtil.isNotBlankText(expirationDate) && type == BusinessType.RENT.category) {
                                    bundle.putString("period", expirationDate.toString())
                                }
                                it.action("action_offline_success", bundle)
                            }
                        }
                    } else if (existReserveErrorCode == baseModel.errorCode) {
                        showExistReserveDialog(houseOrderId)
                    } else {
                        baseModel.toastError()
                    }
                },
                {
                    val errorModel = BaseModel.getErrorModel(it)
                    UI.instance.show(errorModel.errors)
                    NetWaitDialog.dismissSafely(netWaitDialogRef?.get())
                }
        )
        // For sell, a second GET to OFFLINE_WANT with the same id is queued on the same wait
        // dialog, and no response handler is given for it.
        if (type == BusinessType.SELL.category) {
            val params = java.util.HashMap<String, String>()
            params["id"] = houseOrderId
            netWaitDialogRef?.get()?.add(
                    DetailService.create().getUrl(URL.OFFLINE_WANT.toString(), params))
        }

    }

    /**
     * 存在有效预约弹窗
     */
    private fun showExistReserveDialog(houseOrderId: String) {
        val commonDialog = CommonDialog()
        commonDialog.setDefaultButtonStyle()
        commonDialog.setTitleAndContent(null, ResUtil.getString3(R.string.main_offline_forbidden_reserving))
        // Sends action_navigate_reserving_list with the order id to open the reservation list,
        // then closes the dialog.
        commonDialog.setOkButton("查看${ResUtil.getString3(R.string.business_record_visit_list)}") {
            reactCallRef?.get()?.also {
                Bundle().also { bundle ->
                    bundle.putString("id", houseOrderId)
                    it.action("action_navigate_reserving_list", bundle)
                }
            }
            CommonDialog.dismissSafely(commonDialog)
        }
        showDialogFragment(commonDialog, "existReserve")
    }

}
