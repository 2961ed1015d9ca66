/*
 * Wraps component calls made from the rent module. Each method builds a CC request for a named
 * component and action and adds any parameters. It then either runs the request synchronously and
 * reads one data item from the result, or fires it with callAsync and ignores the result. Request
 * builders come from the inherited getMainCC or getComponentCC; the exception is getViewInstant,
 * which uses CC.obtainBuilder directly with the component name given. Lookups read the keys
 * "ClazzName", "FragmentInstant", "fragment" or "ViewInstant", so the answering component must put
 * its data under the same key.
 */
package com.alsavia.app.rent.provider

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.billy.cc.core.component.CC
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BusinessType

object RentCC : ICC() {

    /**
     * Launches the rent main screen for a result. A null fragment makes the call do nothing;
     * otherwise the result returns to that fragment's onActivityResult with requestCode.
     */
    fun startRentMainForResult(fragment: Fragment?, requestCode: Int = 4112) {
        val componentName = KKComponent.Main.toString()
        val clazzName: String = getWant(componentName, "ClassNameRentMain", true)
        if (fragment != null) {
            val intent = Intent().apply {
                // The extra is true only while the cached business type equals the rent category,
                // and it is read at the moment of the call.
                putExtra("KEY_RENT_FLAG", MGlobalCache.busType == BusinessType.RENT.category)
                // context!! throws if the fragment is not attached when this runs.
                setClassName(fragment.context!!, clazzName)
            }
            fragment.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * Synchronous lookup: the component answers with a class name under "ClazzName". If that item
     * is absent, the cast to String throws, so the action must be one the component answers with a
     * name.
     */
    fun getClassName(componentName: String, action: String) : String {
        return getMainCC(componentName).apply {
            setActionName(action)
        }.build().call().getDataItem<Any>("ClazzName") as String
    }



    /**
     * Fire-and-forget: callAsync returns at once, so no result or failure reaches the caller.
     */
    fun collectBrowser(orderId: String, houseId: String) {
        getMainCC(KKComponent.Constant.toString()).apply {
            setActionName("METHOD_BROWSER_COLLECT")
            addParam("orderId", orderId)
            addParam("houseId", houseId)
        }.build().callAsync()
    }

    fun startSellReserveActivity(activity: Activity, reserveIntent: Intent) {
        getMainCC(KKComponent.Main.toString()).apply {
            setActionName("GET_SELL_RESERVE_ACTIVITY")
        }.build().call().getDataItem<String>("ClazzName")?.let {
            reserveIntent.setClassName(activity, it)
            activity.startActivity(reserveIntent)
        }
    }

    /**
     * Runs synchronously but discards the result.
     */
    fun navigateTokenWebView(url: String, title: String, headers: Map<String, String>?) {
        getMainCC(KKComponent.Constant.toString()).apply {
            setActionName("navigate_token_web_view")
            addParam("url", url)
            addParam("title", title)
            // Each header entry is added as one more call param beside url and title, not grouped
            // under a key of its own.
            headers?.let { addParams(it) }
        }.build().call()
    }

    fun getClassNameByAction(action: String): String {
        return getMainCC(KKComponent.Main.toString()).apply {
            setActionName(action)
        }.build().call().getDataItem<Any>("ClazzName") as String
    }

    /**
     * Same lookup as getClassName, but the builder comes from getComponentCC with the given
     * component instead of getMainCC.
     */
    fun getComponentClassName(component: String, action: String): String {
        return getComponentCC(component).apply {
            setActionName(action)
        }.build().call().getDataItem<Any>("ClazzName") as String
    }

    /**
     * Fragment lookups expect a live instance in the result, and these non-null casts throw when
     * none is returned.
     */
    fun getRentPublishPhotosFragment() : Fragment {
        return getMainCC(KKComponent.Main.toString()).apply {
            setActionName("ACTION_RENT_PUBLISH_PHOTOS_FRAGMENT")
        }.build().call().getDataItem<Any>("FragmentInstant") as Fragment
    }

    fun getFragmentInstant(action: String) : Fragment {
        return getMainCC(KKComponent.Main.toString()).apply {
            setActionName(action)
        }.build().call().getDataItem<Any>("FragmentInstant") as Fragment
    }

    /**
     * The nullable cast turns a missing "fragment" item into null instead of an exception. The
     * next two methods follow the same rule.
     */
    fun getSellMessageFragment() : Fragment? {
        return getMainCC(KKComponent.Main.toString()).apply {
            setActionName("GET_SELL_MESSAGE_FRAGMENT")
        }.build().call().getDataItem<Any>("fragment") as Fragment?
    }

    fun getSellNeighborInfoFragment() : Fragment? {
        return getMainCC(KKComponent.Main.toString()).apply {
            setActionName("GET_SELL_NEIGHBOR_INFO")
        }.build().call().getDataItem<Any>("fragment") as Fragment?
    }

    fun getSellPhotosViewPagesFragment() : Fragment? {
        return getMainCC(KKComponent.Main.toString()).apply {
            setActionName("GET_SELL_PHOTOS_VIEW_PAGES")
        }.build().call().getDataItem<Any>("fragment") as Fragment?
    }

    fun startJsWebActivity(url: String, title: String) {
        getMainCC(KKComponent.Main.toString()).apply {
            setActionName("START_JS_WEB_ACTIVITY")
            addParam("url", url)
            addParam("title", title)
        }.build().callAsync()
    }

    fun getShareActivityClassName() : String {
        return getMainCC(KKComponent.Main.toString()).apply {
            setActionName("GET_SHARE_ACTIVITY_CLASS_NAME")
        }.build().call().getDataItem<Any>("ClazzName") as String
    }

    fun getZoomPictureClassName() : String {
        return getMainCC(KKComponent.Main.toString()).apply {
            setActionName("GET_ZOOM_PICTURE_CLASS_NAME")
        }.build().call().getDataItem<Any>("ClazzName") as String
    }



    fun startAdviserVideo() {
        getMainCC(KKComponent.Main.toString()).apply {
            setActionName("START_ADVISER_VIDEO")
        }.build().callAsync()
    }

    /**
     * Takes the component name exactly as passed rather than a KKComponent value, so callers
     * supply the full name the component is registered under.
     */
    fun getViewInstant(action: String, component: String) : View? {
        return CC.obtainBuilder(component).apply {
            setActionName(action)
        }.build().call().getDataItem<Any>("ViewInstant") as View?
    }

    fun startRentDfyService() {
        getMainCC(KKComponent.Main.toString()).apply {
            setActionName("START_RENT_DFY_SERVICE")
        }.build().callAsync()
    }

    fun startRentDfySuggest() {
        getMainCC(KKComponent.Main.toString()).apply {
            setActionName("START_RENT_DFY_SUGGEST")
        }.build().callAsync()
    }
}
