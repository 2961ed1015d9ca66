package com.alsavia.littlebusiness.module.main

import android.content.Context
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.widget.TextView
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.nonui.BusLocationType
import com.alsavia.ui.widget.BusLocationDialog
import com.baidu.location.BDLocation
import com.zenmetor.ui.base.Callback
import java.lang.ref.WeakReference

/**
 * The city the app works in (KEY_BUS_LOCATION): the city list, the check of the located city and the
 * label that shows the choice. A new city is stored through MGlobalCache.setBusLocation, which also
 * switches the hosts to that city's servers.
 */
class BusLocationManager private constructor() {

    private var labelRef: WeakReference<TextView>? = null

    /** The list of cities; picking one switches to it. */
    fun showLocationChooser(context: Context, fragmentManager: FragmentManager, highlightLast: Boolean) {
        val names = BusLocationType.values().map { it.keyword }.toTypedArray()
        val adapter = BusLocationAdapter(context, android.R.layout.simple_list_item_1, android.R.id.text1, names)
        adapter.setHighlightLast(highlightLast)
        AlertDialog.Builder(context)
            .setAdapter(adapter) { dialog, which ->
                dialog.dismiss()
                switchTo(BusLocationType.values()[which].category)
            }
            .show()
    }

    fun showLocationDialog(context: Context, fragmentManager: FragmentManager) {
        showLocationChooser(context, fragmentManager, false)
    }

    /** Shows the chosen city in the label now and after every later switch. */
    fun bindLocationText(label: TextView?) {
        labelRef = WeakReference(label)
        label?.text = BusLocationHelper.getBusLocationName()
    }

    fun bindLocationView(label: TextView?, highlight: Boolean) {
        bindLocationText(label)
    }

    /**
     * Keeps the located city; when it is one of the cities the app serves and not the chosen one,
     * offers to switch to it.
     */
    fun handleLocation(fragmentManager: FragmentManager, location: BDLocation?) {
        val city = location?.city ?: return
        MGlobalCache.cityName = city
        val located = BusLocationType.values().firstOrNull { city.contains(it.keyword) } ?: return
        if (located.category == MGlobalCache.loadBusLocation() || fragmentManager.isStateSaved) {
            return
        }
        val dialog = BusLocationDialog()
        dialog.setTitleAndContent(null, "当前定位在" + located.keyword + "，是否切换到" + located.keyword + "？")
        dialog.setTexts("取消" to "切换")
        dialog.setCallback(object : Callback<Int> {
            override fun onResult(t: Int) {
                if (t == -1) switchTo(located.category)
            }
        })
        dialog.show(fragmentManager, "BusLocationDialog")
    }

    private fun switchTo(category: Int) {
        if (category != MGlobalCache.loadBusLocation()) {
            MGlobalCache.setBusLocation(category)
        }
        labelRef?.get()?.text = BusLocationHelper.getBusLocationName()
    }

    companion object {
        private val instance = BusLocationManager()

        @JvmStatic
        fun getInstance(): BusLocationManager = instance
    }
}
