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
     * With a null fragment nothing is started, but the class-name lookup above it still runs.
     */
    fun startRentMainForResult(fragment: Fragment?, requestCode: Int = 4112) {
        val componentName = KKComponent.Main.toString()
        val clazzName: String = getWant(componentName, "ClassNameRentMain", true)
        if (fragment != null) {
            val intent = Intent().apply {
                // True only when the cached business type equals the rent category; any other
                // type, including an unset one, sends false.
                putExtra("KEY_RENT_FLAG", MGlobalCache.instance.busType == BusinessType.RENT.category)
                // Throws when the fragment is detached, since its context is null then.
                setClassName(fragment.context!!, clazzName)
            }
            fragment.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * The cast to non-null String throws if the result is null or not a String; every String and
     * Fragment getter of this shape below shares that rule.
     */
    fun getClassName(componentName: String, action: String) : String {
        return getMainCC(componentName).apply {
            b(action)
        }.a().b().a("ClazzName") as String
    }



    fun collectBrowser(orderId: String, houseId: String) {
        getMainCC(KKComponent.Constant.toString()).apply {
            b("METHOD_BROWSER_COLLECT")
            a("orderId", orderId)
            a("houseId", houseId)
        }.a().c()
    }

    /**
     * Nothing is started when no class name comes back, and the caller gets no sign of it.
     */
    fun startSellReserveActivity(activity: Activity, reserveIntent: Intent) {
        getMainCC(KKComponent.Main.toString()).apply {
            b("GET_SELL_RESERVE_ACTIVITY")
        }.a().b().a<String>("ClazzName")?.let {
            reserveIntent.setClassName(activity, it)
            activity.startActivity(reserveIntent)
        }
    }

    fun navigateTokenWebView(url: String, title: String, headers: Map<String, String>?) {
        getMainCC(KKComponent.Constant.toString()).apply {
            b("navigate_token_web_view")
            a("url", url)
            a("title", title)
            // A null map adds nothing to the call.
            headers?.let { a(it) }
        }.a().b()
    }

    fun getClassNameByAction(action: String): String {
        return getMainCC(KKComponent.Main.toString()).apply {
            b(action)
        }.a().b().a("ClazzName") as String
    }

    fun getComponentClassName(component: String, action: String): String {
        return getComponentCC(component).apply {
            b(action)
        }.a().b().a("ClazzName") as String
    }

    fun getRentPublishPhotosFragment() : Fragment {
        return getMainCC(KKComponent.Main.toString()).apply {
            b("ACTION_RENT_PUBLISH_PHOTOS_FRAGMENT")
        }.a().b().a("FragmentInstant") as Fragment
    }

    fun getFragmentInstant(action: String) : Fragment {
        return getMainCC(KKComponent.Main.toString()).apply {
            b(action)
        }.a().b().a("FragmentInstant") as Fragment
    }

    /**
     * The nullable cast gives null instead of throwing when nothing comes back, but still throws
     * on a value of another type.
     */
    fun getSellMessageFragment() : Fragment? {
        return getMainCC(KKComponent.Main.toString()).apply {
            b("GET_SELL_MESSAGE_FRAGMENT")
        }.a().b().a("fragment") as Fragment?
    }

    fun getSellNeighborInfoFragment() : Fragment? {
        return getMainCC(KKComponent.Main.toString()).apply {
            b("GET_SELL_NEIGHBOR_INFO")
        }.a().b().a("fragment") as Fragment?
    }

    fun getSellPhotosViewPagesFragment() : Fragment? {
        return getMainCC(KKComponent.Main.toString()).apply {
            b("GET_SELL_PHOTOS_VIEW_PAGES")
        }.a().b().a("fragment") as Fragment?
    }

    fun startJsWebActivity(url: String, title: String) {
        getMainCC(KKComponent.Main.toString()).apply {
            b("START_JS_WEB_ACTIVITY")
            a("url", url)
            a("title", title)
        }.a().c()
    }

    fun getShareActivityClassName() : String {
        return getMainCC(KKComponent.Main.toString()).apply {
            b("GET_SHARE_ACTIVITY_CLASS_NAME")
        }.a().b().a("ClazzName") as String
    }

    fun getZoomPictureClassName() : String {
        return getMainCC(KKComponent.Main.toString()).apply {
            b("GET_ZOOM_PICTURE_CLASS_NAME")
        }.a().b().a("ClazzName") as String
    }



    fun startAdviserVideo() {
        getMainCC(KKComponent.Main.toString()).apply {
            b("START_ADVISER_VIDEO")
        }.a().c()
    }

    /**
     * Takes action before component, the reverse order of getComponentClassName.
     */
    fun getViewInstant(action: String, component: String) : View? {
        return CC.c(component).apply {
            b(action)
        }.a().b().a("ViewInstant") as View?
    }

    fun startRentDfyService() {
        getMainCC(KKComponent.Main.toString()).apply {
            b("START_RENT_DFY_SERVICE")
        }.a().c()
    }

    fun startRentDfySuggest() {
        getMainCC(KKComponent.Main.toString()).apply {
            b("START_RENT_DFY_SUGGEST")
        }.a().c()
    }
}
