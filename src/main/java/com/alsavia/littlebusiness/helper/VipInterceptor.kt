/*
 * Checks a user's VIP and permission status and drives the dialogs that follow, always attaching
 * them to the top activity from KKActivityStack. showVipDialog sends logged-out users straight to
 * the privilege dialog; for others, vipInfo fetches the VIP level behind a wait dialog, posts an
 * EventBus event and then shows either the remaining-times dialog or the privilege dialog. Those
 * dialogs either start login with request code 1001, with their activity-result listeners opening
 * the pay center afterwards, or open the pay center at once. The elevation flow runs
 * elevationPermissionDialog → showWaitThenCallback → (300 ms later) verifyPhoneBinding →
 * startWxAuthorize → checkAndShowOfficeBindDialog, and reports the outcome through
 * UserPermissionsCheckCallback. dialogRef is the state these paths share: it holds the current
 * wait dialog, and the elevation flow also uses that dialog as the fragment that launches
 * activities and receives their results.
 */
package com.alsavia.littlebusiness.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.lib.utils.AndUtil
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.provider.LitterCC
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.UserPreHelper
import com.alsavia.nonui.model.AccountInfoModel
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.VipInfoV3Request
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.IFragmentSetParentResult
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * des: vip拦截器
 */
object VipInterceptor {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this

    /**
     * Weak reference to the latest wait dialog; each new wait dialog is created by passing in the
     * previous one. In the elevation flow the referenced dialog is cast to Fragment and hosts
     * startActivityForResult, so it must be set before the 300 ms step runs. If it has been
     * cleared by then, get() returns null and the flow cannot continue.
     */
    private var dialogRef: WeakReference<NetWaitDialog>? = null

    /**
     * 申请vip
     */
    @JvmStatic
    fun showVipDialog() {
        // Logged-out users skip the network request; the privilege dialog's OK button then leads
        // them to login.
        if (!UserStore.isLogin()) {
            //未登陆弹vip权益弹窗
            showVipPrivilegeDialog()
            return
        }
        // Logged-in users get the server VIP level first, and that level decides which dialog
        // appears.
        vipInfo()
    }


    /**
     * 跳转支付中心
     */
    private fun onVipRemainClick(dialog: CommonDialog, view: View) {
        // The pay-center class is resolved from the button view's context, and the activity is
        // started through the dialog before the dialog is dismissed.
        dialog.startActivity(createPayEnterIntent(view.context))
        CommonDialog.dismissSafely(dialog)

    }


    /**
     * 登陆结果:已登陆则跳转支付中心
     */
    private fun onVipDialogResult(
        dialog: CommonDialog,
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // 1001 is the request code that onLoginOrPayClick passes to ICC.loginForResult. The pay
        // center opens only when that code returns and UserStore now reports a login; resultCode
        // is not checked. The dialog is dismissed in every case, including unrelated request
        // codes.
        if (requestCode == 1001 && UserStore.isLogin()) {
            dialog.startActivity(createPayEnterIntent(activity))
        }
        CommonDialog.dismissSafely(dialog)
    }


    /**
     * 取消vip弹窗
     */
    private fun dismissVipDialog(
        dialog: CommonDialog,
        view: View
    ) {
        CommonDialog.dismissSafely(dialog)
    }

    /**
     * 已登陆跳转支付中心,否则跳转登陆
     */
    private fun onLoginOrPayClick(
        dialog: CommonDialog,
        view: View
    ) {
        // The same button serves both states: logged-in users go straight to the pay center, and
        // logged-out users go to login.
        if (UserStore.isLogin()) {
            //已经登陆,唤醒支付中心
            dialog.startActivity(createPayEnterIntent(view.context))
            CommonDialog.dismissSafely(dialog)
        } else {
            // The dialog stays open here so that its activity-result listener (onVipDialogResult)
            // receives the login result for code 1001.
            ICC.loginForResult(dialog, 1001)
        }
    }


    /**
     * 支付中心实体
     */
    private fun createPayEnterIntent(context: Context?): Intent {
        // The target class name comes from LitterCC under the key GET_PAY_ENTER_CLAZZ. The context
        // is forced non-null with !!, so a null context throws NullPointerException.
        return Intent().apply {
            setClassName(
                context!!,
                LitterCC.instance.getClazzName("GET_PAY_ENTER_CLAZZ")
            )
        }
    }


    /**
     * 取消vip弹窗
     */
    private fun dismissRemainDialog(dialog: CommonDialog, view: View) {
        CommonDialog.dismissSafely(dialog)
    }

    /**
     * 取消权限弹窗
     */
    private fun dismissConfirmDialog(confirmDial: CommonDialog, view: View) {
        CommonDialog.dismissSafely(confirmDial)
    }


    /**
     * 信用免押弹窗结果
     */
    private fun onCreditDialogResult(
        creditDial: CommonDialog,
        top: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // This mirrors onVipDialogResult: the pay center opens only for request code 1001 with a
        // successful login, and the credit dialog is always dismissed.
        if (requestCode == 1001 && UserStore.isLogin()) {

            creditDial.startActivity(createPayEnterIntent(top))
        }

        CommonDialog.dismissSafely(creditDial)
    }

    /**
     * 免押流程
     */
    private fun onCreditPayClick(creditDial: CommonDialog, top: Activity, view: View) {
        // Logged-out users start login with code 1001 and the dialog stays open for
        // onCreditDialogResult; logged-in users go straight to the pay center.
        if (!UserStore.isLogin()) {
            ICC.loginForResult(creditDial, 1001)
            return
        }
        creditDial.startActivity(createPayEnterIntent(top))

        CommonDialog.dismissSafely(creditDial)
    }


    /**
     * 支付宝免押弹窗
     */
    @JvmStatic
    fun showCreditDialog() {
        // Without a top activity the method returns and shows nothing.
        val top = KKActivityStack.getInstance().getTopActivity() ?: return
        val creditDial = CommonDialog()
        // There is no title; the content is a fixed text about the credit-score threshold for
        // deposit-free viewing.
        creditDial.setTitleAndContentLegacy(
            null,
            "芝麻信用分高于700(含)并通过支付宝信用综合评估的用户，可获得更多免押金预约带看服务。"
        )
        creditDial.setDefaultButtonStyle()
        // The OK button enters the pay flow through onCreditPayClick, and the second button only
        // dismisses the dialog.
        creditDial.setOkAndCancelButtons(
            top.resources.getString(R.string.reserve_view_remain_times), {
                onCreditPayClick(creditDial, top, it)
            },
            top.resources.getString(R.string.bt_dialog_know),
            {
                dismissCreditDialog(creditDial, it)
            }
        )

        // This listener receives the login result started by onCreditPayClick. It captures top,
        // the activity that was on top when the dialog was built.
        creditDial.setOnActivityResultListener { requestCode, resultCode, data ->
            onCreditDialogResult(creditDial, top, requestCode, resultCode, data)

        }
        // The dialog is shown only when the top activity is an AppCompatActivity; otherwise it is
        // built but never displayed.
        if (top is AppCompatActivity) {
            creditDial.show(top.supportFragmentManager, "creditDial")
        }
    }

    private fun dismissCreditDialog(creditDial: CommonDialog, it: View) {
        CommonDialog.dismissSafely(creditDial)
    }


    /**
     * 已登陆用户是否既不是vip,也没有剩余次数、免押、房源及经纪人等级
     * 未登陆返回false
     */

    fun needsVipUpgrade(): Boolean {
        // Reads the cached account JSON. A blank value, including the "" default when the key is
        // absent, is treated as logged out and returns false.
        val useRawInfo: String? =
            UserPreHelper.getPreferences().getString("USER_INFO_LOGGED", "")
        if (NetUtil.isBlankText(useRawInfo)) return false//未登陆
        val accountInfoModel = JSON.parseObject(useRawInfo, AccountInfoModel::class.java)
        val userStateRent: Int = accountInfoModel.adviserLevel//经纪人等级
        val vipFlag = accountInfoModel.vipLevel //1:vip
        val remTimes = accountInfoModel.surplusReservationNumber
        val alipayCredit = accountInfoModel.usedAlipayCredit//免押用户
        val houseTotal = accountInfoModel.houseTotal
        // Returns true only when all five checks fail. Example: vipLevel 0,
        // surplusReservationNumber 0, usedAlipayCredit 0, houseTotal 0, adviserLevel 0 gives true,
        // while houseTotal 2 alone makes it false. vipLevel is compared to exactly 1, so a
        // vipLevel of 2 counts as non-VIP here, although the network paths treat any vip_level
        // above 0 as VIP.
        return vipFlag != 1 && remTimes < 1 && alipayCredit != 1 && houseTotal < 1 && userStateRent < 1
    }


    /**
     * 获取vip状态
     * vip:true 不是：false
     */
    fun getVipStatus(callback: VipStatusCallback) {
        // When no activity is on the stack, no request is sent and the callback is never invoked.
        if (KKActivityStack.getInstance().getActivityCount() > 0) {
            val currentActivity = KKActivityStack.getInstance().getTopActivity()
            // The wait dialog is created only for an AppCompatActivity, but the request is sent
            // either way.
            if (currentActivity is AppCompatActivity) {
                dialogRef = WeakReference(
                    NetWaitDialog.createNonCancelableInActivity(
                        dialogRef?.get(),
                        currentActivity
                    )
                )
                dialogRef?.get()?.setOnOutAndBackCancel(false, false)

            }
            ServiceUtils.requestWithParams(
                VipInfoV3Request()
                , JSONObject::class.java
                , object :
                    ResponseListener<JSONObject> {
                    override fun onSuccessResponse(`object`: JSONObject?) {
                        // The wait dialog is dismissed first on both the success and the error
                        // path, so it never outlives the request.
                        NetWaitDialog.dismissSafely(dialogRef?.get())
                        try {
                            // A null response, or a missing "data" object, throws inside the try;
                            // the exception is caught and the callback is not called.
                            val data = `object`!!.getJSONObject("data")
                            // fastjson's getIntValue yields 0 for a missing key. Any positive
                            // level counts as VIP: vip_level 2 gives true, and 0 or a missing key
                            // gives false.
                            val vipLevel = data.getIntValue("vip_level")
                            if (vipLevel > 0) {
                                callback.onVipStatus(true)
                            } else {
                                callback.onVipStatus(false)
                            }
                        } catch (e: java.lang.Exception) {
                            if (AndUtil.isDebuggable(currentActivity)) {
                                "getVipInfo " + e.message
                            }
                        }
                        return
                    }

                    // On a network error only the wait dialog is closed, and the callback is not
                    // invoked.
                    override fun onErrorResponse(error: VolleyError) {
                        NetWaitDialog.dismissSafely(dialogRef?.get())
                        return
                    }
                })
        }

    }

    /**
     * Sends the same request as getVipStatus, but reacts with an event and a dialog instead of a
     * callback.
     */
    private fun vipInfo() {
        if (KKActivityStack.getInstance().getActivityCount() > 0) {
            val currentActivity = KKActivityStack.getInstance().getTopActivity()
            if (currentActivity is AppCompatActivity) {
                dialogRef = WeakReference(
                    NetWaitDialog.createNonCancelableInActivity(
                        dialogRef?.get(),
                        currentActivity
                    )
                )
                dialogRef?.get()?.setOnOutAndBackCancel(false, false)

            }
            ServiceUtils.requestWithParams(
                VipInfoV3Request()
                , JSONObject::class.java
                , object :
                    ResponseListener<JSONObject> {
                    override fun onSuccessResponse(`object`: JSONObject?) {
                        NetWaitDialog.dismissSafely(dialogRef?.get())
                        try {
                            val data = `object`!!.getJSONObject("data")
                            val vipLevel = data.getIntValue("vip_level")
                            // The event carries the key user_state_vipFlag and a boolean vipFlag.
                            // It is posted before either dialog opens, so subscribers are updated
                            // whichever dialog follows.
                            val eventBusJsonObject = EventBusJsonObject()
                            eventBusJsonObject.addData(
                                "eventbus_key",
                                "user_state_vipFlag"
                            )
                            eventBusJsonObject.addData("vipFlag", vipLevel > 0)
                            EventBus.getDefault().post(eventBusJsonObject)
                            // VIP users see the remaining-times dialog; everyone else sees the
                            // privilege dialog, with the same vip_level > 0 rule as getVipStatus.
                            if (vipLevel > 0) {
                                showRemainTimesDialog()
                            } else {
                                showVipPrivilegeDialog()
                            }
                        } catch (e: java.lang.Exception) {
                            if (AndUtil.isDebuggable(currentActivity)) {
                                "getVipInfo " + e.message
                            }
                        }
                        return
                    }

                    override fun onErrorResponse(error: VolleyError) {
                        NetWaitDialog.dismissSafely(dialogRef?.get())
                        return
                    }
                })
        }
    }

    /**
     * 显示vip剩余数
     */
    private fun showRemainTimesDialog() {
        // Nothing is shown when there is no top activity or it is not an AppCompatActivity.
        if (KKActivityStack.getInstance().getActivityCount() > 0) {
            val currentActivity = KKActivityStack.getInstance().getTopActivity()
            if (currentActivity is AppCompatActivity) {
                val remainDial = CommonDialog()
                remainDial.setTitleAndContentLegacy(
                    "",
                    currentActivity.resources.getString(R.string.vip_user_privilege)
                )
                remainDial.setDefaultButtonStyle()
                // The OK button here opens the pay center directly with no login check, since this
                // dialog is reached only after a logged-in VIP lookup.
                remainDial.setOkAndCancelButtons(
                    currentActivity.resources.getString(R.string.reserve_view_remain_times), {
                        onVipRemainClick(remainDial, it)
                    },
                    currentActivity.resources.getString(R.string.bt_dialog_know),
                    {
                        dismissRemainDialog(remainDial, it)
                    }
                )
                // Any exception thrown by show is caught, and in that case the dialog simply does
                // not appear. The tag "areaHistory" is shared with the privilege dialog.
                try {
                    remainDial.show(currentActivity.supportFragmentManager, "areaHistory")
                } catch (e: Exception) {

                }
            }
        }
    }


    /**
     * 显示vip开通提示
     */
    private fun showVipPrivilegeDialog() {
        if (KKActivityStack.getInstance().getActivityCount() > 0) {
            val currentActivity = KKActivityStack.getInstance().getTopActivity()
            if (currentActivity is AppCompatActivity) {
                val dialog = CommonDialog()
                dialog.setTitleAndContentLegacy(
                    null, currentActivity.resources.getString(
                        R.string.vip_user_privilege
                    )
                )
                dialog.setDefaultButtonStyle()
                // OK goes to login or the pay center depending on the current login state; the
                // second button only dismisses.
                dialog.setOkAndCancelButtons(
                    currentActivity.resources.getString(R.string.reserve_become_vip), {
                        onLoginOrPayClick(dialog, it)
                    },
                    currentActivity.resources.getString(R.string.bt_dialog_know), {
                        dismissVipDialog(dialog, it)
                    }
                )
                // This listener handles the login result requested with code 1001 by
                // onLoginOrPayClick.
                dialog.setOnActivityResultListener { requestCode, resultCode, data ->
                    onVipDialogResult(dialog, currentActivity, requestCode, resultCode, data)
                }
                try {
                    dialog.show(currentActivity.supportFragmentManager, "areaHistory")
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * 权限升降级,对外使用的回调接口
     */
    interface UserPermissionsCheckCallback {
        /**
         * Every call in this file passes the same value for both arguments: (false, false) when
         * authorization fails or is cancelled, and (true, true) when the flow completes.
         */
        fun checkResult(result: Boolean, state: Boolean)
    }

    /**
     * vip状态回调
     */
    interface VipStatusCallback {
        /**
         * Receives true when the server's vip_level is above 0.
         */
        fun onVipStatus(vipFlag: Boolean)
    }

    /**
     * 跳转登陆、绑定手机、绑定微信 通用入口
     * callback 权限提升动作执行后触发回调
     */
    @JvmStatic
    fun elevationPermissionDialog(
        cookie: String?,
        res: Resources,
        fragmentManager: FragmentManager?,
        callback: UserPermissionsCheckCallback
    ) {
        // A null cookie becomes the text "null" through Kotlin's toString on a nullable value, and
        // that text is inserted into the tips.
        val contentTips = formatPermissionTips(res, cookie.toString())
        val elevationDial = CommonDialog()
        elevationDial.setDefaultButtonStyle()
        elevationDial.setTitleAndContent(null, contentTips)
        elevationDial.setOnOutAndBackCancel(false, false)
        // The OK label is empty text. OK hands off to the wait-and-continue step; cancel only
        // dismisses, and the callback is never invoked on that path.
        elevationDial.setOkAndCancelButtons(
            "",
            { view ->
                showWaitThenCallback(elevationDial, callback, view)
            },
            res.getString(R.string.cancel), {
                dismissConfirmDialog(
                    elevationDial,
                    it
                )
            }
        )
        // When the fragment manager cannot safely commit, the dialog is not shown and the callback
        // is never reached.
        if (FragmentUtils.isSafeToCommit(fragmentManager)) {
            elevationDial.show(fragmentManager, "elevationPermissionPopup")
        }

    }

    /**
     * 格式化权限升级文案
     * @param curRes 资源
     * @param type 填入文案的内容
     */
    fun formatPermissionTips(curRes: Resources?, type: String): String {
        // With no Resources the result is "", and no string lookup happens.
        if (null == curRes) return ""
        //未登陆文案
        val notLogin = curRes.getString(R.string.user_operation_permissions_tips)
        //已登陆文案
        val logged = curRes.getString(R.string.user_permissions_bind_wechat_tips)
        //当前文案
        val curUseTips = NetUtil.choose(UserStore.isLogin(), logged, notLogin)
        // The type text replaces the template's format placeholder. A template without a
        // placeholder returns unchanged.
        return String.format(curUseTips, type)
    }

    /**
     * 显示等待框,300毫秒后进入权限升级流程
     * @param execOperationsEnterCallback 权限升降级的回调接口
     * @param dismissOperation dismiss 当前弹窗
     *
     */
    private fun showWaitThenCallback(
        dismissOperation: CommonDialog,
        execOperationsEnterCallback: UserPermissionsCheckCallback,
        v1: View
    ) {
        // Reads the top activity only when the stack is non-empty; otherwise the value is null.
        val showToWaitTopActivity: Activity? =
            if (KKActivityStack.getInstance().getActivityCount() > 0) {
                KKActivityStack.getInstance().getTopActivity()
            } else {
                null
            }
        // Only a FragmentActivity gets the wait dialog and the delayed continuation. Otherwise the
        // flow stops here and the callback is never called, although the elevation dialog is still
        // dismissed.
        if (showToWaitTopActivity is FragmentActivity) {
            val etc = (NetWaitDialog.createNonCancelableInActivity(
                dialogRef?.get(),
                showToWaitTopActivity
            ))
            dialogRef = WeakReference(etc)
            // The continuation runs 300 ms later on the button view. The doc comment above
            // describes this delay as letting the wait box show before the permission flow starts.
            v1.postDelayed({
                notifyCallbackAfterDelayAlt(
                    execOperationsEnterCallback,
                    v1
                )
            }, 300)
        }
        // The elevation dialog is dismissed at once on every branch; the wait dialog in dialogRef
        // now hosts the rest of the flow.
        CommonDialog.dismissSafely(dismissOperation)
    }

    /**
     * 等待框显示后进入手机绑定检测
     */
    private fun notifyCallbackAfterDelayAlt(
        execOperationsEnterCallback: UserPermissionsCheckCallback,
        v1: View
    ) {
        // dialogRef is read when the delay fires, not when it was scheduled, so a wait dialog
        // created in between by another flow is the one used.
        dialogRef?.let {
            verifyPhoneBinding(
                execOperationsEnterCallback, it.get(),
                v1
            )
        }
    }

    /**
     *检测登陆或者绑定手机完成后准备进入获取权限升级流程
     */
    fun postCheckWithWait(
        v: View,
        getActivity: FragmentActivity?,
        callback: UserPermissionsCheckCallback
    ) {
        // Unlike showWaitThenCallback, this entry point does not check the activity stack; the
        // given activity, possibly null, is passed straight to createNonCancelableInActivity.
        dialogRef = WeakReference(NetWaitDialog.createNonCancelableInActivity(dialogRef?.get(),
            getActivity
        )
        )
        // Uses the same 300 ms pause before the phone-binding check as the elevation dialog path.
        v.postDelayed({
            notifyCallbackAfterDelay(
                callback,
                v
            )
        }, 300)
    }

    /**
     * 等待框显示后进入手机绑定检测
     */
    private fun notifyCallbackAfterDelay(
        execOperationsEnterCallback: UserPermissionsCheckCallback,
        v: View
    ) {
        dialogRef?.let {
            verifyPhoneBinding(
                execOperationsEnterCallback, it.get(),
                v
            )
        }
    }


    /**
     * 检测是否绑定手机
     * 已绑定 进入微信授权流程
     * 未绑定 按检测结果进入微信授权流程或跳转绑定手机
     * @param dismissOperation 操作升级流程 dismiss 当前弹窗
     * @param execOperationsEnterCallback 权限操作回调接口
     */
    private fun verifyPhoneBinding(
        execOperationsEnterCallback: UserPermissionsCheckCallback?,
        dismissOperation: IFragmentSetParentResult?,
        v1: View
    ) {
        // 4128 is the request code used for the authorization launch when the phone is already
        // bound.
        val currentCookie = 4128//微信授权请求码
        // A stored phone that fails CheckUtil.isPhone counts as unbound, and the server-side
        // WeChat bind check decides the next step.
        if (!CheckUtil.isPhone(UserStore.getPhone())) {
            /*手机号没绑定 开启绑定码==4129 */
            WeChatCheck.checkWeChatBind(object : WeChatCheck.CheckCallback {
                override fun onResult(retCode: Int, bindSuccess: Boolean) {
                    // A 200 result with bindSuccess skips phone binding. retCode is passed on as
                    // the request code, and the authorization result listener ignores request
                    // codes.
                    if (retCode == 200 && bindSuccess) {
                        proceedToBinding(
                            execOperationsEnterCallback,
                            dismissOperation,
                            v1,
                            retCode
                        )
                    } else {
                        // Otherwise the bind-phone activity, whose class is resolved from
                        // LitterCC, is launched with code 4129 from the wait dialog, which must be
                        // a non-null Fragment.
                        val className: String =
                            LitterCC.instance.getClazzName("GET_BIND_PHONE_CLAZZ")
                        val adamant = Intent()
                        adamant.setClassName(v1.context, className)
                        (dismissOperation as Fragment?)!!.startActivityForResult(
                            adamant,
                            4129
                        )
                        // The listener is set after the launch. RESULT_OK goes straight to the
                        // official-account check without WeChat authorization; any other result
                        // closes the wait dialog without calling the callback.
                        dismissOperation!!.setOnFragmentActivityResultListener { requestCode1, resultCode, data ->
                            if (resultCode == Activity.RESULT_OK) {
                                checkAndShowOfficeBindDialog(
                                    dismissOperation as Fragment,
                                    execOperationsEnterCallback,
                                    dismissOperation
                                )
                            } else {
                                CommonDialog.dismissSafely(dismissOperation as DialogFragment?)
                            }
                        }
                    }
                }
            })
        } else {
            //到达权限操作
            proceedToBinding(
                execOperationsEnterCallback,
                dismissOperation,
                v1,
                currentCookie
            )
        }
    }

    private fun proceedToBinding(
        execOperationsEnterCallback: UserPermissionsCheckCallback?,
        dismissOperation: IFragmentSetParentResult?,
        v1: View,
        currentCookie: Int
    ) {
        // A null host ends the flow here: nothing is launched and the callback is not called.
        val containerFragment = dismissOperation as Fragment? ?: return
        startWxAuthorize(
            containerFragment,
            execOperationsEnterCallback,
            dismissOperation,
            currentCookie
        )

    }

    /**
     * 打开微信授权页面绑定微信
     */
    private fun startWxAuthorize(
        containerFragment: Fragment,
        execOperationsEnterCallback: UserPermissionsCheckCallback?,
        dismissOperation: IFragmentSetParentResult?,
        currentCookie: Int
    ) {

        //微信授权页面类名
        val wxAuthClzName: String? = ICC.getWant(
            KKComponent.Constant.toString(),
            "CLAZZ_ACTIVITY_WX_AUTHORIZE",
            true
        )
        // A blank class name is logged, the wait dialog is closed and the caller gets (false,
        // false).
        if (NetUtil.isBlankText(wxAuthClzName)) {
            Timber.e("elevationWeChatBindPermissions::wxAuthClzName is empty")
            CommonDialog.dismissSafely(dismissOperation as DialogFragment?)
            execOperationsEnterCallback?.checkResult(false, false)
            return
        }
        // Class.forName failures, and any other exception from the launch, land in the catch block
        // with the same (false, false) outcome.
        try {
            val intent = Intent(
                containerFragment.context,
                Class.forName(wxAuthClzName)
            )
            // The result listener below reads authorized_result_state directly from the returned
            // intent's extras. The nested bundle set here under successRsltFlags is sent only as
            // input to the authorization activity.
            intent.putExtra(
                "action_key",
                "action_bind_wx"
            )
            val bundleOf = Bundle()
            bundleOf.putBoolean("authorized_result_state", true)
            intent.putExtra("successRsltFlags", bundleOf)//授权成功后返回的结果标记
            containerFragment.startActivityForResult(intent, currentCookie)
            // Success needs both RESULT_OK and authorized_result_state true in the returned data.
            // For example, RESULT_OK with no extra counts as a cancel and reports (false, false).
            dismissOperation?.setOnFragmentActivityResultListener { requestCode1, resultCode, data ->
                val authorized =
                    data != null && data?.getBooleanExtra(
                        "authorized_result_state",
                        false
                    ) == true

                if (resultCode == Activity.RESULT_OK && authorized) {
                    checkAndShowOfficeBindDialog(
                        containerFragment,
                        execOperationsEnterCallback, dismissOperation
                    )
                } else {
                    //绑定微信取消,通过回调将权限提升结果通知调用方
                    CommonDialog.dismissSafely(dismissOperation as DialogFragment?)
                    execOperationsEnterCallback?.checkResult(false, false)
                }

            }
        } catch (e: Exception) {
            CommonDialog.dismissSafely(dismissOperation as DialogFragment?)
            execOperationsEnterCallback?.checkResult(false, false)
        }
    }

    private fun checkAndShowOfficeBindDialog(
        containerFragment: Fragment,
        execOperationsEnterCallback: UserPermissionsCheckCallback?,
        dismissOperation: IFragmentSetParentResult?
    ) {
        /**
         * 检测是否绑定过公众号
         */
        WeChatCheck.checkPublicWxBind(object : WeChatCheck.CheckCallback {
            // A 200 result with showEBRight true finishes with (true, true); a 200 result with
            // false shows the follow prompt; any other code finishes with (true, true) and no
            // prompt.
            override fun onResult(retCode: Int, showEBRight: Boolean) {
                if (retCode == 200) {
                    if (showEBRight) {
                        CommonDialog.dismissSafely(dismissOperation as DialogFragment?)
                        execOperationsEnterCallback?.checkResult(true, true)
                        return
                    }
                    showWeChatOfficeBindDialog(
                        containerFragment, execOperationsEnterCallback,
                        dismissOperation
                    )
                    return
                }
                //检测失败,不弹绑定公众号
                CommonDialog.dismissSafely(dismissOperation as DialogFragment?)
                execOperationsEnterCallback?.checkResult(true, true)
            }
        })
    }

    /**
     *显示绑定公众号弹窗
     */
    private fun showWeChatOfficeBindDialog(
        containerFragment: Fragment,
        execOperationsEnterCallback: UserPermissionsCheckCallback?,
        dismissOperation: IFragmentSetParentResult?
    ) {
        // Without a fragment manager the method returns: the wait dialog stays open and the
        // callback is not called.
        val fragmentManager = containerFragment.fragmentManager ?: return

        // The prompt text is the site description from SiteDescHelper followed by a fixed suffix
        // about following the official account.
        val wechatContent = com.alsavia.littlebusiness.helper.SiteDescHelper.getSiteDesc() +
                "微信公众号，快人一步获得重要信息！"
        WeChatUtil.showWeChatOfficePermissionDialog(fragmentManager,
            wechatContent, R.string.bt_dialog_follow, R.string.bt_dialog_ignore,
            object : WeChatUtil.Callback {
                // Both choices close the wait dialog and report (true, true); confirming also
                // opens WeChat first.
                override fun onChoice(confirmed: Boolean) {
                    if (confirmed) {
                        WeChatUtil.openWeChat(containerFragment.context)
                        CommonDialog.dismissSafely(dismissOperation as DialogFragment?)
                        execOperationsEnterCallback?.checkResult(true, true)
                    } else {
                        CommonDialog.dismissSafely(dismissOperation as DialogFragment?)
                        execOperationsEnterCallback?.checkResult(true, true)
                    }
                }
            })
    }

}
