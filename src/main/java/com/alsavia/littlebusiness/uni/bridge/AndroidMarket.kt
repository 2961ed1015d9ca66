/*
 * Routes action messages from a market web page to native screens. setAction parses the JSON
 * string and reads its "action" field. For each known action it reads more fields from the same
 * object, builds an Intent or a page URL, and launches it from the bridge's fragment. Target
 * activities in other modules are loaded by class name at runtime, so a missing class surfaces as
 * the declared ClassNotFoundException. Every branch returns early when the fragment or its context
 * is null, and unrecognized actions do nothing.
 */
package com.alsavia.littlebusiness.uni.bridge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.webkit.JavascriptInterface
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.common.UniConstants
import com.alsavia.littlebusiness.module.property.inquiry.PropertyTransactionInquireFragment
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.nonui.util.URLParam
import com.alsavia.ui.WrapActivity
import com.braledex.network.store.UserStore
import com.google.gson.JsonObject
import com.zenmetor.mgr.UI
import com.zenmetor.ui.getKotlinClassName
import com.zenmetor.ui.net.NetUtil
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 小中介行情
 */
class AndroidMarket(fragment: Fragment) : BaseBridge(fragment) {
    @Throws(UnsupportedEncodingException::class, ClassNotFoundException::class)
    @JavascriptInterface
    fun setAction(params: String) {
        val jsonObject: JsonObject? = JsonUtils.getJsonObject(params)

        val type: String = JsonUtils.getString(jsonObject, "action")

        // Declared once without a value; each branch that uses it assigns it exactly once, as
        // Kotlin allows for a val across when branches.
        val context: Context?
        when (type) {
            // 跳转房屋详情
            "MARKET_JUMP_HOUSE_DETAIL" -> {
                val fragmentContext: Context = fragment?.context ?: return
                val id: String = JsonUtils.getString(jsonObject, "id")
                val busType: String = JsonUtils.getString(jsonObject, "busType")

                var intent: Intent? = null
                // A blank id opens nothing.
                if (NetUtil.isNotBlankText(id)) {
                    // busType is compared with the SELL and RENT categories; any other value
                    // leaves intent null, so nothing starts.
                    val busTypeId = Numb.toInt(busType)
                    if (busTypeId == BusinessType.SELL.category) {
                        intent = Intent(
                            fragmentContext,
                            Class.forName("com.alsavia.sell.module.detail.HouseDetailActivity")
                        )
                    } else if (busTypeId == BusinessType.RENT.category) {
                        intent = Intent(
                            fragmentContext,
                            Class.forName("com.alsavia.app.rent.RentHouseDetailActivity")
                        )
                    }
                    intent?.putExtra("id", id)
                    if (fragment != null && intent != null) {
                        fragment!!.startActivity(intent)
                    }
                }
            }
            // 房价走势
            "MARKET_JUMP_PRICE_TREND_DETAIL" -> {
                context = fragment?.context ?: return

                // Wrapped in a lambda so the field reads, the class lookup and the launch happen
                // only after login is confirmed.
                val showPriceGraph = {
                    val id = JsonUtils.getString(jsonObject, "id")
                    val name = JsonUtils.getString(jsonObject, "name")
                    val room = JsonUtils.getString(jsonObject, "room")
                    val intent = Intent(
                        context,
                        Class.forName("com.alsavia.main.component.module.house.graph.PriceGraphActivity")
                    )
                    intent.putExtra("relationId", id)
                    intent.putExtra("KEY_NHB_NAME", name)
                    intent.putExtra("KEY_ROOM_INFO", room)
                    intent.putExtra("durationType", 8)
                    intent.putExtra("graphType", "nbh")
                    fragment?.startActivity(intent)
                }
                // 已登录才打开，否则先去登录
                if (UserStore.isLogin()) {
                    showPriceGraph.invoke()
                } else {
                    // Without login, only the login flow starts; the price graph is not shown in
                    // this call.
                    ICC.loginForResult(null, 0)
                }
            }
            // 经纪人绑定微信
            "bindWeChat" -> {
                val fragmentContext: Context = fragment?.context ?: return
                val intentWX = Intent(
                    fragmentContext,
                    Class.forName("com.alsavia.app.pro.wxapi.WXAuthorizeActivity")
                )
                intentWX.putExtra(
                    "action_key",
                    "action_bind_wx"
                )
                // This bundle is nested as a single extra under successRsltFlags, not merged into
                // the intent's own extras.
                val bundle = Bundle()
                bundle.putBoolean("authorized_result_state", true)
                intentWX.putExtra("successRsltFlags", bundle)
                // Started for a result with request code 4354, so the outcome comes back to the
                // fragment's onActivityResult.
                fragment?.startActivityForResult(intentWX, 4354)
            }
            // 查成交
            "MARKET_JUMP_PROPERTY_INQUIRY" -> {
                context = fragment?.context ?: return
                val id: String = JsonUtils.getString(jsonObject, "id")
                val nName: String = JsonUtils.getString(jsonObject, "name")
                // The page path is built first, duplicate query parameters are removed, and the
                // result is parsed again so that new parameters can be appended.
                var uri =
                    UniConstants.buildEmbedPagePath(UniConstants.PROPERTY.inquiryPagePath)
                val param = URLParam.fromUrl(URLParam().removeDuplicateParams(uri))
                param.addParam("fromPath", "NGH_MARK_DETIAL")
                param.addParam("type", AreaRangeType.NEIGHBOR.mt)
                // Of the appended values, only the name goes through URLEncoder; for example, a
                // space becomes "+".
                param.addParam("name", URLEncoder.encode(nName, "utf-8"))
                param.addParam("relationId", id)
                uri = param.build()
                // Opens WrapActivity and passes the built URL, the class name of the fragment to
                // host, and a title in a bundle.
                UI.startActivity(
                    context,
                    WrapActivity::class.java,
                    Bundle().apply {
                        putString("KEY_MAIN_URL", uri)
                        putString(
                            "KEY_FRAGMENT_NAME",
                            PropertyTransactionInquireFragment::class.getKotlinClassName()
                        )
                        putString("KEY_FRAGMENT_TITLE", "示例查成交")
                    }
                )
            }
            // 跳转到小区详情
            "MARKET_JUMP_NGH_DETAIL" -> {
                context = fragment?.context ?: return
                val id: String = JsonUtils.getString(jsonObject, "id")
                // The id must convert to a positive number; for example, "0" gives 0 and is
                // skipped, while "123" opens the detail screen with areaId 123.
                if (Numb.toInt(id) > 0) {
                    val intent = Intent(
                        context,
                        Class.forName("com.android.app.activity.house.area.NeighborDetailActivity")
                    )
                    // Passed as an Int extra, unlike the String id extras in the other branches.
                    intent.putExtra("areaId", Numb.toInt(id))
                    fragment?.startActivity(intent)
                }
            }
        }
    }
}
