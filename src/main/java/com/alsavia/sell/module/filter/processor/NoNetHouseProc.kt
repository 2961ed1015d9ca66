/*
 * Provides one filter row with a toggle that limits sell listings by source. instantiate takes a
 * prepared row from the layout around the filter wrapper, detaches it, gives it LinearLayout
 * params with 5dp vertical margins and returns it. The toggle holds all the state: update sets it
 * from onlyDfySource, getResult reads it back as an int, and confirm stores that int.
 */
package com.alsavia.sell.module.filter.processor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.lib.view.togglebutton.togglebutton.ToggleButton
import com.company.lib.ktextension.ifTrue
import com.company.lib.ktextension.orElse
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.R
import com.alsavia.ui.FilterFlowLayout
import com.alsavia.ui.tools.KKLytParams
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.findView
import com.zenmetor.ui.helper.DensityUtils

class NoNetHouseProc : BaseFilterProcessor() {

    private var thirdSource: ToggleButton? = null

    override fun instantiate(context: Context, filterWrapper: View): View {
        // The row is looked up in the wrapper's parent, so the wrapper must already be attached.
        val root = filterWrapper.parent as View
        val rlt = R.id.rltNoNetHouse.findView<RelativeLayout>(root)
        val tvNonNetHouse = rlt?.findViewById<TextView>(R.id.tvNonNetHouse)
        thirdSource = rlt?.findViewById(R.id.thirdSource)
        tvNonNetHouse?.paint?.isFakeBoldText = true

        // Android refuses to add a view that still has a parent, so the row is detached before the
        // caller places it.
        rlt?.visibility = View.VISIBLE
        (rlt?.parent as ViewGroup).removeView(rlt)

        // LinearLayout params are created reflectively with the shared default width and height
        val width = KKLytParams.width()
        val height = KKLytParams.height()
        var params: LinearLayout.LayoutParams? = null
        KKLytParams.useSafely("LayoutParamsExtension") {
            params = LinearLayout.LayoutParams::class.java
                .getConstructor(Int::class.java, Int::class.java)
                .newInstance(width, height)
        }
        params?.topMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 5f)
        params?.bottomMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 5f)
        rlt?.layoutParams = params

        // Every toggle change asks the host to refresh its button labels.
        thirdSource?.setOnToggleChanged { _ ->
            sendControlAction("action_refresh_buttons_text")
        }
        return rlt!!
    }

    override fun confirm(data: IFilterData) {
        data.filterType<SellFilterData>().onlyDfySource = getResult()
    }

    override fun getFilteringCount(): Int {
        return getResult()
    }

    override fun reset(data: IFilterData, notify: Boolean) {
        // Without notify, the toggle keeps its current state.
        if (!notify) return
        update(data)
    }

    override fun getBottomSpaceFlag(): Boolean {
        return false
    }

    override fun onCreate(data: IFilterData?) {
        super.onCreate(data)
        // With no data given, the shared sell filter from GlobalCache is used.
        update(data ?: GlobalCache.sellFilterData.invoke())
    }

    /**
     * The cast is unchecked, so callers must ask for Int.
     */
    override fun <T> getResult(): T {
        return (thirdSource?.toggle ?: false).booleanToInt() as T
    }

    override fun update(data: IFilterData) {
        super.update(data)
        // Only a stored value of 1 turns the toggle on; any other value turns it off.
        thirdSource?.let {
            (data.filterType<SellFilterData>().onlyDfySource == 1).ifTrue { it.setToggleOn() }.orElse { it.setToggleOff() }
        }
    }

    override fun onFilterItemClick(v: View?, position: Int, groupTag: String?, parent: FilterFlowLayout) {

    }

}
