/*
 * Helpers for sharing listings. One binds a share-count view whose click opens the share-record
 * screen, taking a detour through login when no user is signed in. Others build poster,
 * house-detail and mini-program share URLs that carry the current user's identity. The URL
 * builders read UserStore on every call, so their output follows the login and adviser state at
 * that moment.
 */
package com.alsavia.littlebusiness.module.share

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.text.Html
import android.view.View
import android.widget.TextView
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.URLParam
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

object ShareBusCommonUtil {

    private fun jumpToShareRecord(
        busType: Int,
        orderId: String?,
        neighborName: String?,
        view: View
    ) {
        // A null orderId becomes the text "null" through toString.
        val jumpAction = {
            openShareRecord(view.context, busType, orderId.toString(), neighborName)
        }
        if (UserStore.isLogin()) {
            jumpAction.invoke()
        } else {
            // With no top activity the click does nothing.
            val activity = KKActivityStack.getInstance().getTopActivity() ?: return
            // When logged out, a wait dialog is shown, and its show listener starts login with
            // request code 1001. On a result for that code, RESULT_OK runs the jump again after
            // 1000 ms, and any result dismisses the dialog.
            NetWaitDialog().apply {
                setOnFragmentActivityResultListener { requestCode: Int, resultCode: Int, _: Intent? ->
                    if (requestCode == 1001) {
                        if (resultCode == Activity.RESULT_OK) {
                            Handler().postDelayed({
                                jumpAction.invoke()
                            }, 1000)
                        }
                        NetWaitDialog.dismissSafely(this)
                    }
                }
                setOnShowListener { _: DialogInterface? ->
                    // 跳转登录，截住，登录完成后再次发送
                    ICC.loginForResult(this, 1001)
                }
            }.showInActivity(activity as FragmentActivity)
        }
    }

    fun bindShareRecordView(
        view: TextView?,
        count: Int,
        flag: Boolean,
        busType: Int,
        orderId: String?,
        neighborName: String?
    ) {
        // A positive count shows the number with a small "(查看)" hint, for example 3 gives
        // "3<small>(查看)</small>". Zero or less shows the bare number.
        view?.text =
            Html.fromHtml(
                NetUtil.choose(
                    count > 0,
                    "${count}<small>(查看)</small>",
                    count.toString()
                )
            )

        // Blue for a positive count, black otherwise.
        view?.setTextColor(NetUtil.choose(count > 0, R.color.font_blue, R.color.font_black).getAppColor())
        // Counts of zero or less clear any click listener set earlier on a reused view.
        if (count <= 0) {
            view?.setOnClickListener(null)
            return
        }
        view?.setOnClickListener {
            jumpToShareRecord(busType, orderId, neighborName, it)
        }
    }

    fun openShareRecord(ctx: Context, busType: Int, orderId: String, neighborName: String?) {
        val intent = Intent()
        // The target activity's class name is resolved through ICC. The extras pass the order id,
        // business type and neighbor name.
        val clazzName: String = ICC.getWant(
                KKComponent.LittleBusiness.toString(),
                "CLAZZ_ATY_SHARE_RECORD",
                true
        )
        intent.setClassName(ctx, clazzName)
        intent.putExtra("KEY_ORDER_ID", orderId)
        intent.putExtra("KEY_BUSINESS_TYPE", busType)
        intent.putExtra("KEY_NEIGHBOR_NAME", neighborName)
        IntentUtil.jump(intent, ctx)
    }

    fun buildPosterUrl(id: String?, count: Int): String {
        val adviserParam = NetUtil.choose(
            UserStore.isAdviser(),
            "&adviserId=${UserStore.getId()}",
            ""
        )

        // The template is formatted with id and then count. For advisers only, "&adviserId=<id>"
        // is added after formatting.
        return String.format(URL.H5_POSTER.toH5(), id, count)+adviserParam
    }

    fun buildHouseDetailUrl(houseId: String?): String {
        return buildParamUrl(houseId, URL.H5_HOUSE_DETAIL.toH5())
    }

    fun buildParamUrl(houseId: String?, uri: String): String {
        val url = String.format(uri, houseId)
        val param = URLParam.fromUrl(url)
        // Checked in order: logged out adds userId=un_auth, an adviser adds adviserId, and anyone
        // else adds userId.
        if (!UserStore.isLogin()) {
            param.addParam("userId", "un_auth")
        } else if (UserStore.isAdviser()) {
            param.addParam("adviserId", UserStore.getId())
        } else {
            param.addParam("userId", UserStore.getId())
        }
        return param.buildUrl(true)
    }

    fun buildShareLink(busType: Int, houseId: String, userId: String, isAdviser: Boolean): String {
        // Only the SELL category maps to SELL_INFO; every other type maps to RENT_INFO. For
        // example, selling house 7 shared by user 9 gives
        // "?page=SELL_INFO&id=7&sharerId=9&sharerType=USER".
        val page = "page=" + if (busType == BusinessType.SELL.category) "SELL_INFO" else "RENT_INFO"
        return "/pages/redirect/redirect?$page&id=${houseId}&sharerId=$userId&sharerType=${if (!isAdviser) "USER" else "ADVISER"}"
    }
}
