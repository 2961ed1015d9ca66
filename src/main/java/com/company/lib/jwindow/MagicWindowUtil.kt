/*
 * Turns an incoming link into an activity launch. handleUri collects the uri's non-blank query
 * parameters, and routeByParams picks a target activity class by the "type" parameter. Those class
 * names are looked up once through ICC when the singleton is built. Unless a city-code check
 * against the cached location sends the user to the main page, the route is either handed to an
 * IDeepLink delegate or started directly from the top activity. enableMainAy later reopens the
 * main page for activities launched with the "MLink" extra.
 */
package com.company.lib.jwindow

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.android.lib.utils.Numb
import com.android.lib2.helper.PrefHelper
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.jpush.IDeepLink
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.net.NetUtil

import org.json.JSONObject

import timber.log.Timber

class MagicWindowUtil private constructor() {
    private val logTag = "MagicWindowUtil"
    /**
     * Values of the "type" query parameter; any other value, or no parameters, falls to the
     * sell-detail route.
     */
    private val typeItem = 1
    private val typeArea = 2
    private val typePublish = 3
    
    /**
     * When set, routeByParams hands the built intent to this delegate instead of starting anything
     * itself.
     */
    private var deepLinkOperate: IDeepLink? = null
    
    companion object {
        
        private var mainAtyClzName: String? = null
        private var sellHouseDetailClzName: String? = null
        private var rentHouseDetailClzName: String? = null
        private var neighborAtyClzName: String? = null
    
        
        /**
         * The companion initialiser of instance calls this while the field is still null, so that
         * first call reads the four class names and builds the object. Later calls return the
         * stored instance, and the lookups never run again.
         */
        @JvmStatic
        fun obtainInstance(): MagicWindowUtil {
            return if (null != instance) {
                instance
            } else {
                mainAtyClzName =
                    ICC.getWant(KKComponent.Constant.toString(), "CLZ_ATY_MAIN", true) as String?
                neighborAtyClzName =
                    ICC.getWant(
                        KKComponent.Constant.toString(),
                        "CLZ_ATY_NEIGHBOR",
                        true
                    ) as String?
                rentHouseDetailClzName =
                    ICC.getWant(
                        KKComponent.Rent.toString(),
                        "CLZ_RENT_HOUSE_DETAIL_ATY",
                        false
                    ) as String?
                
                sellHouseDetailClzName =
                    ICC.getWant(
                        KKComponent.Sell.toString(),
                        "CLZ_SELL_HOUSE_DETAIL_ATY",
                        false
                    ) as String?
                MagicWindowUtil()
            }
        }
        
        private val instance: MagicWindowUtil? = obtainInstance()
    }
    
    
    /**
     * Because the when is on String::class, only the getString branch is reached. The stored value
     * is turned into text, and any text other than exactly "false" counts as valid.
     */
    private fun isValid(): Boolean {
        val option = when (String::class) {
            Int::class -> PrefHelper.getInt(key = "MWCrash")
            Float::class -> PrefHelper.getFloat(key = "MWCrash")
            Long::class -> PrefHelper.getLong(key = "MWCrash")
            String::class -> PrefHelper.getString(key = "MWCrash")
            Boolean::class -> PrefHelper.getBoolean(key = "MWCrash", false)
            else -> null
        }.toString()
        return !(option == "false")
    }
    
    
    fun startInit(bundle: Bundle?) {
    }
    
  
    // Wrapped by SensitiveMagicWindowAspect
    fun applicationSession(context: Application?) {
    }
    
    /**
     * The incoming map holds only non-blank values from handleUri. Nothing happens if no activity
     * is on top of the stack.
     */
    private fun routeByParams(yh: Map<String, String>?) {
        val topAty = KKActivityStack.getInstance().getTopActivity() ?: return
        // A null map gives type 0, which takes the else branch and uses the sell-detail class.
        val type = if (yh == null) 0 else Numb.toInt(yh["type"])
        val intent = Intent()
        val want: String? = when {
            type == typeItem -> {
                val clz = rentHouseDetailClzName
                try {
                    val json = JSONObject()
                    // A missing id still yields a JSON object with id set to an empty string.
                    yh?.get("id")?.let {
                        json.put("id", it)
                    } ?: let {
                        json.put("id", "")
                    }
                    intent.putExtra("KEY_ITEM_JSON", json.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                clz
            }
            type == typeArea -> {
                val clz = neighborAtyClzName
                // yh cannot be null here, because a null map makes type 0 and never reaches this
                // branch.
                intent.putExtra("areaId", Numb.toInt(yh!!["id"]))
                clz
            }
            type == typePublish -> {
                val clz = sellHouseDetailClzName
                intent.putExtra("action_publish", "action_publish")
                clz
            }
            else -> {
                val clz = sellHouseDetailClzName
                clz
            }
        }
        intent.setClassName(topAty, want.toString())
        // enableMainAy looks for this extra to reopen the main page.
        intent.putExtra("MLink", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_NEW_TASK))
        
        // Computed before the delegate check, because the delegate receives the pair too.
        val pair = resolveCityCategory(yh)
        deepLinkOperate?.let { operate ->
            
            val ch = mutableMapOf<String, String>()
            yh?.let { ch.putAll(it) }
            // Added to a copy so the delegate also gets the main class name; the caller's map is
            // not changed.
            ch["mainAyClzName"] = mainAtyClzName.toString()
            operate.handleDeepLink(pair, intent, ch)
            return
        }
        
        // Goes to the main page when the parameters are empty or the link's city differs from the
        // cached location. Otherwise every parameter is copied onto the routed intent as a string
        // extra.
        if (null == yh || yh.isEmpty() || !pair.first) {
            val mainIntent = Intent()
            mainIntent.setClassName(topAty, mainAtyClzName.toString())
            topAty.startActivity(mainIntent)
        } else {
            yh.forEach { (key, value) ->
                intent.putExtra(key, value)
            }
            topAty.startActivity(intent)
        }
    }
    
    // Wrapped by SensitiveMagicWindowAspect
    fun exitSession() {
    }
    
    /**
     * onFailed is called only when the uri is null, has no query parameters, or has only blank
     * values. A routed link calls nothing on the callback, and isValid is only logged. For
     * example, with type 2, id 15 and an empty x, x is dropped and routing goes to the neighbor
     * class with areaId taken from "15".
     */
    fun handleUri(uri: Uri?, callback: JWYYCallback) {
        Timber.i("%s%s", logTag, "isValid::==>=${isValid()}")
        val names = if (uri == null) null else {
            uri.queryParameterNames
        }
        if (null == names || names.isEmpty()) {
            callback.onFailed()
        } else {
            val yh = mutableMapOf<String, String>()
            names.forEach { key ->
                val value = uri?.getQueryParameter(key)
                if (NetUtil.isNotBlankText(value)) {
                    yh[key] = value!!
                }
            }
            if (yh.isEmpty()) {
                callback.onFailed()
            } else {
                routeByParams(yh)
            }
        }
    }
    
    // Wrapped by SensitiveMagicWindowAspect; reopens the main page when launched from a link
    fun enableMainAy(args: Bundle?) {
        // Only acts on a bundle whose "MLink" flag is true, as set on intents built by
        // routeByParams.
        if (null == args) return
        val mark = args.getBoolean("MLink", false)
        if (mark) {
            val top = KKActivityStack.getInstance().getTopActivity() ?: return
            val intent = Intent()
            intent.setClassName(top, mainAtyClzName.toString())
            top.startActivity(intent)
        }
    }
    
    
    /**
     * 处理城市编号
     */
    private fun resolveCityCategory(ch: Map<String, String>?)
            : Pair<Boolean, Int> {
        // Returns a pair: whether the link's city matches the cached location, and the category to
        // use. A missing map, an empty map, a missing city_code or an unknown code all fall back
        // to the cached location, so the first value is true. A known code for a different city
        // gives false, and the user is sent to the main page.
        val reP = Pair(true, MGlobalCache.loadBusLocation())
        if (null == ch) return reP
        if (ch.isEmpty()) return reP
        val origin = MGlobalCache.loadBusLocation()
        val category = ch["city_code"]?.let {
            when (it) {
                "JS-ZJG" -> BusLocationType.ZHANG_JIA_GANG.category
                "SH" -> BusLocationType.SHANG_HAI.category
                "GD-JM" -> BusLocationType.JIANG_MEN.category
                "JX-XY" -> BusLocationType.XIN_YU.category
                else -> origin
            }
        } ?: origin
        return Pair(category == origin, category)
    }
    
    /**
     * Passing null restores direct launching in routeByParams.
     */
    fun setDeepLinkOperate(operate: IDeepLink?) {
        this.deepLinkOperate = operate
    }
}
