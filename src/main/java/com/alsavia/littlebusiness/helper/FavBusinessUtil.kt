/*
 * Broadcasts house and area favorite changes over the default EventBus as EventBusJsonObject
 * payloads, and the dispatch methods decode them back for receivers by matching the "eventbus_key"
 * action. After a house is collected, onHouseCollected reads a Bundle built by buildCollectArgs.
 * Unless the WeChat tip is ignored, it first runs the WeChat bind check, and then it may offer a
 * dialog to follow the house's area. Following the area goes through setAreaFavorite, and a
 * successful follow posts an area change event. The shared netWaitDialog field carries the waiting
 * dialog across setAreaFavorite calls so the response handlers can dismiss it.
 */
package com.alsavia.littlebusiness.helper

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.android.lib2.helper.PrefHelper
import com.android.volley.VolleyError
import com.alsavia.nonui.component.UserPreHelper
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.SetAreaFavouriteRequest
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.UI
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

object FavBusinessUtil {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this


    /**
     * The keys written here must stay identical to the ones dispatchFavorHouseEvent reads, or
     * receivers never see the change.
     */
    fun postFavorHouseChange(
        id: String?,
        count: Int,
        collected: Boolean
    ) {
        val eventObject = EventBusJsonObject()
        eventObject.addData(
            "eventbus_key",
            "change_favor_house"
        )
        eventObject.addData(
            "change_favor_house_id",
            id
        )
        eventObject.addData(
            "change_favor_house_count",
            count
        )
        eventObject.addData(
            "change_favor_collected",
            collected
        )
        EventBus.getDefault().post(eventObject)
    }

    interface OnFavoriteReceiver {
        fun onHouseFavorChanged(
            id: String?,
            count: Int,
            houseCollected: Boolean
        )
    }

    /**
     * The receiver is called only when both arguments are non-null and the action is
     * "change_favor_house". The three fields are then read with asInt, asString and asBoolean, so
     * they must be present as postFavorHouseChange wrote them.
     */
    fun dispatchFavorHouseEvent(
        event: EventBusJsonObject?,
        receiver: OnFavoriteReceiver?
    ) {
        if (event != null && receiver != null &&
            "change_favor_house" == EventBusJsonObject.parseAction(event)) {
            val count = event.getJsonObject().get("change_favor_house_count").asInt
            receiver.onHouseFavorChanged(
                event.getJsonObject().get("change_favor_house_id").asString,
                count,
                event.getJsonObject().get("change_favor_collected").asBoolean
            )
        }
    }

    /**
     * The keys packed here are the ones onHouseCollected reads back, so the two methods must
     * change together.
     */
    fun buildCollectArgs(
        houseCollected: Boolean,
        areaName: String?,
        areaId: String?,
        numbCollectedInArea: Int,
        areaCollectFlag: Int
    ): Bundle {
        val args = Bundle()
        args.putString("AREA_ID", areaId)
        args.putString("AREA_NAME", areaName)
        args.putBoolean("HOUSE_COLLECTED", houseCollected)
        args.putInt("AREA_COLLECTED_FLAG", areaCollectFlag)
        args.putInt("NUMB_COLLECTED_IN_AREA", numbCollectedInArea)
        return args
    }

    /**
     * Returns at once unless the house was collected. The follow-area dialog is wanted only when
     * the area flag is 0, at least two houses in the area are collected, and the user has not
     * chosen to stop it. For example, flag 0 with count 1 shows nothing, while flag 0 with count 2
     * shows the dialog. With the WeChat tip ignored the decision is applied immediately; otherwise
     * it waits for checkWXBind's callback.
     */
    @Synchronized fun onHouseCollected(args: Bundle, activity: Activity) {
        if (!args.getBoolean("HOUSE_COLLECTED")) {
            return
        }

        val areaId = args.getString("AREA_ID")
        val areaName = args.getString("AREA_NAME")
        val ignoreWxTipByBusiness = UserPreHelper.get().getBoolean("IGNORE_WX_BIND_TIP", false)
        // 小区未关注
        val areaCollectFlag = args.getInt("AREA_COLLECTED_FLAG")
        val notFavorArea = areaCollectFlag == 0
        // 小区已关注数量必须大于等于2
        val areaCollectCount = args.getInt("NUMB_COLLECTED_IN_AREA")
        val favorCountGoEnough = areaCollectCount >= 2
        // 不是“不再提示”状态
        val ignoreAutoLookout = PrefHelper.getBoolean("SHARE_KEY_IGNORE_NHB_AUTO_FAV", false)
        // 符合条件需要用户选择
        val needShowDialogAtLater = notFavorArea && favorCountGoEnough && !ignoreAutoLookout

        if (ignoreWxTipByBusiness) {
            if (needShowDialogAtLater) {
                showCollectDialog(activity, "$areaName", "$areaId")
            }
        } else {
            checkWXBind(activity,
                object : OnResponseCallResult {
                    override fun onResult() {
                        if (needShowDialogAtLater) {
                            showCollectDialog(activity, "$areaName", "$areaId")
                        }
                    }
                }
            )
        }
    }

    /**
     * Holds the waiting dialog from the latest setAreaFavorite call made with withWaiting. The
     * previous instance is handed to createNonCancelableInActivity.
     */
    private var netWaitDialog: NetWaitDialog? = null
    /**
     * Formats areaName into the %s of the message and shows a two-button dialog. It is shown only
     * while the activity is alive, and the cast requires the activity to be an AppCompatActivity.
     */
    @Synchronized private fun showCollectDialog(
        activity: Activity,
        areaName: String,
        areaId: String
    ) {
        val dialog = CommonDialog()
        val msg = "对%s感兴趣？点击关注小区，即时获取本小区最新挂牌、调价、售出及下线信息。".lowercase()
        dialog.setTitleAndContentLegacy("", String.format(msg, areaName))
        dialog.setDefaultButtonStyle()
        dialog.setOkAndCancelButtons(
            "关注小区",
            { v -> onCollectAreaClick(dialog, areaId, v) },
            "放弃",
            { v -> onIgnoreClick(dialog, v) }
        )
        // Neither an outside touch nor the back key dismisses the dialog, so the user must pick
        // one of the two buttons.
        dialog.setOnOutAndBackCancel(false, false)
        if (isActivityAlive(activity)) {
            dialog.show((activity as AppCompatActivity).supportFragmentManager, "collectedDial")
        }
    }
    /**
     * Dismisses the dialog first, then follows the area without a waiting dialog. On success it
     * shows a toast and posts an area change so listeners update.
     */
    private fun onCollectAreaClick(dialog: CommonDialog, areaId: String, v: View) {
        CommonDialog.dismissSafely(dialog)
        setAreaFavorite(
            false,
            Integer.parseInt(areaId),
            true,
            object : OnAreaFavoriteResult {
                override fun onAreaFavorResult(id: Int, success: Boolean, flag: Boolean) {
                    if (!success) {
                        return
                    }
                    UI.instance.show("关注小区成功")
                    postFavorAreaChange(id, true)
                }
            }
        )
    }
    /**
     * Storing this flag makes onHouseCollected skip the follow-area dialog on every later
     * collection.
     */
    private fun onIgnoreClick(dialog: CommonDialog, v: View) {
        CommonDialog.dismissSafely(dialog)
        PrefHelper.put("SHARE_KEY_IGNORE_NHB_AUTO_FAV", true)
    }
    /**
     * result.onResult runs after the user's choice in the bind dialog, immediately when the
     * account is already bound, or on a network error. It is not called when the activity is gone
     * or when reading the response throws, because the exception is only logged.
     */
    @Synchronized private fun checkWXBind(activity: Activity, result: OnResponseCallResult) {
        ServiceUtils.requestAuto(
            URL.USER_WECHAT_CHECK.toString(),
            JsonObject::class.java,
            object : ResponseListener<JsonObject> {
                override fun onSuccessResponse(response: JsonObject?) {
                    try {
                        if (!isActivityAlive(activity)) {
                            return
                        }
                        val success = response!!.get("success").asBoolean
                        val bind = response.get("bind").asBoolean
                        if (!success || !bind) {
                            val msg = "微信关注并绑定“%s“，你可以即时获知房屋信息变动，洞察楼市先机！"
                            WeChatUtil.showBindTrendDialog(
                                (activity as AppCompatActivity).supportFragmentManager,
                                msg,
                                object : WeChatUtil.Callback {
                                    override fun onChoice(cancel: Boolean) {
                                        // A non-cancel choice records through UserStore that the
                                        // WeChat tip is ignored; either choice still continues to
                                        // result.onResult.
                                        if (!cancel) {
                                            UserStore.setIgnoreWXTip(true)
                                        }
                                        result.onResult()
                                    }
                                }
                            )
                        } else {
                            result.onResult()
                        }
                    } catch (e: Exception) {
                            Timber.e(e)
                    }
                }

                override fun onErrorResponse(error: VolleyError?) {
                    result.onResult()
                }
            }
        )
    }
    /**
     * isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older versions the check relies
     * on isFinishing alone.
     */
    private fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed)
    }

    private interface OnResponseCallResult {
        fun onResult()
    }

    /**
     * These keys, including the capitalised "_ID", must match what dispatchFavorAreaEvent reads.
     */
    fun postFavorAreaChange(id: Int, collected: Boolean) {
        val eventObject = EventBusJsonObject()
        eventObject.addData(
            "eventbus_key",
            "change_favor_area"
        )
        eventObject.addData(
            "change_favor_area_ID",
            id
        )
        eventObject.addData(
            "change_favor_area_collected",
            collected
        )
        EventBus.getDefault().post(eventObject)
    }

    interface OnAreaEventParseResult {
        fun onAreaFavorChanged(id: Int, collected: Boolean)
    }
    /**
     * Unlike dispatchFavorHouseEvent, this checks that the action key is present and not JSON null
     * before reading it, so events without the key are ignored.
     */
    @Synchronized fun dispatchFavorAreaEvent(event: EventBusJsonObject?, result: OnAreaEventParseResult?) {
        if (event == null || result == null) {
            return
        }
        if (!event.getJsonObject().has("eventbus_key")
            || event.getJsonObject().get("eventbus_key").isJsonNull) {
            return
        }

        val action = event.getJsonObject().get("eventbus_key").asString
        if ("change_favor_area" == action) {
            result.onAreaFavorChanged(
                event.getJsonObject().get("change_favor_area_ID").asInt,
                event.getJsonObject().get("change_favor_area_collected").asBoolean
            )
        }
    }

    interface OnAreaFavoriteResult {
        fun onAreaFavorResult(areaId: Int, succeed: Boolean, collected: Boolean)
    }
    /**
     * When withWaiting is set and the top of the activity stack is a FragmentActivity, a
     * non-cancellable waiting dialog is shown first. The request then sends entity type 1 with
     * flag set to collected.
     */
    fun setAreaFavorite(withWaiting: Boolean, areaId: Int, collected: Boolean, result: OnAreaFavoriteResult?) {
        if (withWaiting && KKActivityStack.getInstance().getActivityCount() > 0) {
            val top = KKActivityStack.getInstance().getTopActivity()
            if (top is FragmentActivity) {
                netWaitDialog = NetWaitDialog.createNonCancelableInActivity(netWaitDialog, top)
            }
        }
        val request = SetAreaFavouriteRequest()
        request.setFlag(collected)
        request.setEntityId(areaId)
        request.setEntityType(1)
        ServiceUtils.requestWithParams(
            request,
            JsonObject::class.java,
            object : ResponseListener<JsonObject> {
                // The waiting dialog is dismissed first. The VIP dialog may appear independently
                // of success. When isSuccess is false the result callback is never invoked.
                override fun onSuccessResponse(response: JsonObject?) {
                    NetWaitDialog.dismissSafely(netWaitDialog)
                    // 展示vip
                    if (FavoritePermissionHelper.isVipRequired(response)) {
                        FavoritePermissionHelper.showVipDialog("关注更多小区。")
                    }
                    // 判定权限 成功
                    if (!FavoritePermissionHelper.isSuccess(response)) {
                        return
                    }
                    result?.onAreaFavorResult(areaId, true, collected)
                }

                // For example, a request with collected true that fails reports (areaId, false,
                // false).
                override fun onErrorResponse(error: VolleyError?) {
                    NetWaitDialog.dismissSafely(netWaitDialog)
                    // 失败后，回传值取反
                    result?.onAreaFavorResult(areaId, false, !collected)
                }
            }
        )
    }
}
