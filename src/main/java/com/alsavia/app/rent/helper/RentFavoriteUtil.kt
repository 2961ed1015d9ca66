/*
 * Adds or removes a rent house favourite over the network and broadcasts the new state.
 * toggleFavorite builds the request parameters, posts to the add or remove endpoint, and routes
 * the reply to onCollectResponse or onCollectError, which handle the wait indicator and the
 * callback. A successful toggle posts an EventBus event through postFavoriteEvent.
 * dispatchFavoriteEvent turns such events, or ones using change_favor_* keys, back into
 * FavCallback calls.
 */
package com.alsavia.app.rent.helper

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.android.lib.toast.UI
import com.android.lib.utils.Numb
import com.alsavia.app.rent.provider.RentService
import com.alsavia.littlebusiness.helper.FavoritePermissionHelper
import com.alsavia.littlebusiness.model.BuildingEntityType
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.braledex.network.net.URL
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.applyIoMainSchedulers
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.showNetWaitFragment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

object RentFavoriteUtil {

    /**
     * 收藏/取消收藏
     *
     * @param o       用于显示[showNetWaitFragment]、[showNetWaitActivity]
     * @param houseId 房源Id
     */
    fun toggleFavorite(
        o: Any?,
        houseId: String,
        collectStatus: String,
        collectNum: String,
        callback: Callback<Boolean>?,
        showLoading: Boolean,
        vararg additions: Pair<String, Any?>
    ): Disposable? {
        // An empty house id returns null before any indicator is shown or any request is made.
        if (CheckUtil.isEmpty(houseId)) {
            return null
        }
        // The wait indicator is shown only for a Fragment or an AppCompatActivity, and only those
        // same types are dismissed later.
        if (showLoading) {
            if (o is Fragment) {
                o.showNetWaitFragment(true)
            }
            if (o is AppCompatActivity) {
                o.showNetWaitActivity(true)
            }
        }
        // collectStatus parsing to 1 means the house is currently favourited; this flag selects
        // between the remove and add URLs.
        val isCollect = Numb.toInt(collectStatus) == 1
        val url: String = NetUtil.choose(
            isCollect,
            URL.USER_FAVOURITE_REMOVE.toString(),
            URL.USER_FAVOURITE_ADD.toString()
        )
        // If this yields null, nothing is subscribed and null is returned; otherwise the caller
        // owns the returned Disposable.
        val observable: Observable<String>? = applyIoMainSchedulers(RentService.createService().postUrl(
            url,
            buildFavoriteParams(houseId, additions)
        ))
        return observable?.subscribe(
            Consumer { s: String ->
                onCollectResponse(
                    callback,
                    collectStatus,
                    collectNum,
                    houseId,
                    showLoading,
                    o,
                    s
                )
            },
            Consumer { e: Throwable -> onCollectError(o, showLoading, callback, e) })
    }

    private fun buildFavoriteParams(
        houseId: String,
        addition: Array<out Pair<String, Any?>>
    ): HashMap<String, String> {
        val params = hashMapOf<String, String>()
        params["entityId"] = houseId
        params["orderType"] = BusinessType.RENT.category.toString()
        params["entityType"] = BuildingEntityType.HOUSE.category.toString()
        // Additions are written after the fixed keys, so an addition can override entityId,
        // orderType or entityType. Null values are skipped and others go through toString, so
        // "page" to 2 becomes "2".
        for (pair in addition) {
            pair.second?.also { params[pair.first] = it.toString() }
        }
        return params
    }

    private fun onCollectResponse(
        callback: Callback<Boolean>?,
        collectStatus: String,
        collectNum: String,
        houseId: String,
        showLoading: Boolean,
        o: Any?,
        s: String
    ) {
        val json = JSON.parseObject(s)
        // The VIP dialog is shown but handling continues, so the success check below still decides
        // what the callback receives.
        if (FavoritePermissionHelper.isVipRequired(json)) {
            FavoritePermissionHelper.showVipDialog("关注更多房源。") // 不回调，继续提示文案
        }
        // A failed status dismisses the indicator, reports false and posts no event.
        if (!FavoritePermissionHelper.isSuccess(json)) {
            if (showLoading) { (o as? Fragment)?.dismissNetWaitFragment(); (o as? AppCompatActivity)?.dismissNetWaitActivity() }
            callback?.onResult(false)
            return
        }
        val model = BaseModel.getNextModel(s)
        // Posts the toggled state with the count moved by one. For example, collectStatus "1" with
        // collectNum "0" gives 0 and not collected, while "0" with "5" gives 6 and collected.
        if (model.isSuccess()) {
            // collect_num（collectNum）: +1/-1
            val isCollect = collectStatus == "1"
            postFavoriteEvent(
                houseId, if (isCollect) {
                    (Numb.toInt(collectNum) - 1).coerceAtLeast(0)
                } else {
                    Numb.toInt(collectNum) + 1
                }, !isCollect
            )
        }
        // The callback runs before the indicator is dismissed.
        callback?.onResult(model.isSuccess())

        if (showLoading) {
            if (o is Fragment) {
                o.dismissNetWaitFragment()
            }
            if (o is AppCompatActivity) {
                o.dismissNetWaitActivity()
            }
        }
    }

    /**
     * isCollect receives showLoading from toggleFavorite and only decides whether the indicator is
     * dismissed. A null o gets a false callback and no toast.
     */
    private fun onCollectError(o: Any?, isCollect: Boolean, callback: Callback<Boolean>?, e: Throwable) {
        if (o == null) {
            callback?.onResult(false)
            return
        }
        if (isCollect) {
            if (o is Fragment) {
                o.dismissNetWaitFragment()
            }
            if (o is AppCompatActivity) {
                o.dismissNetWaitActivity()
            }
        }
        callback?.onResult(false)
        // The toast shows the error model's message after the callback has run.
        UI.showToast(BaseModel.getErrorModel(e).errors)
    }

    /**
     * 设置收藏信息
     */
    fun postFavoriteEvent(houseId: String?, count: Int, collected: Boolean) {
        // The keys written here are the primary ones that dispatchFavoriteEvent reads back.
        val event = EventBusJsonObject()
        event.addData("eventbus_key", "action_house_favorite")
        event.addData("key_house_id", houseId)
        event.addData("key_fav_count", count)
        event.addData("key_fav_collected", collected)
        EventBus.getDefault().post(event)
    }

    /**
     * 刷新收藏信息
     */
    fun dispatchFavoriteEvent(event: EventBusJsonObject?, callback: FavCallback?) {
        if (event == null) return
        if (EventBusJsonObject.parseAction(event) == "action_house_favorite" || EventBusJsonObject.parseAction(
                event
            ) == "change_favor_house"
        ) {
            var collectNum: Int? = event.jsonObject?.get("key_fav_count")?.asInt
            var houseId: String? = event.jsonObject?.get("key_house_id")?.asString
            var isCollect: Boolean? = event.jsonObject?.get("key_fav_collected")?.asBoolean
            // Each value falls back to its change_favor_* key: the count when it is missing or not
            // positive, and the id and flag when they are missing.
            if ((collectNum ?: 0) <= 0) collectNum = event.jsonObject.get("change_favor_house_count")?.asInt
            if (houseId == null) houseId = event.jsonObject.get("change_favor_house_id")?.asString
            if (isCollect == null) isCollect = event.jsonObject.get("change_favor_collected")?.asBoolean
            // A missing id becomes the string "null" through toString; the count defaults to 0 and
            // the flag to false.
            callback?.onFavoriteChanged(houseId.toString(), collectNum ?: 0, isCollect ?: false)
        }
    }

    /**
     * Receives the house id, favourite count and favourite state decoded by dispatchFavoriteEvent.
     */
    interface FavCallback {
        fun onFavoriteChanged(houseId: String, collectCount: Int, isCollect: Boolean)
    }
}
