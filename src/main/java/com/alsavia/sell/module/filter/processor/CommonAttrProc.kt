/*
 * Drives one filter group of selectable attribute tags. It builds a FilterMoreItemView for the
 * current mode type and stores the chosen position in a field of the filter data, found by
 * reflection. It also reports that position as its result and filtering count. instantiate must
 * run before onCreate and cacheItemsExpandState, since both use the stored view with !!. Clicks
 * update the group subtitle, post a use-type change event for the three use-type modes, and
 * request a refresh of the button text.
 */
package com.alsavia.sell.module.filter.processor

import android.app.Application
import android.content.Context
import android.view.View
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.module.filter.adapter.FilterModelType
import com.alsavia.ui.FilterFlowLayout
import com.alsavia.ui.FilterMoreItemView
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil
import org.greenrobot.eventbus.EventBus

/**
 * 常用属性索引
 */
class CommonAttrProc : BaseFilterProcessor(){

    private val tag:String = "CommonAttrProc"
    /**
     * Set only by instantiate and null before it, so confirm and update do nothing until then.
     */
    private var filterMoreItemView: FilterMoreItemView? = null

    override fun <T> cacheCategoryValue(categoryValue: T, data: IFilterData) {
        useSafely(this, tag){
            // the cache field on the filter data is named by the mode type
            with(data::class.java.getDeclaredField(mModeType?.cachePName.toString())) {
                // getDeclaredField finds only fields declared on the data's own class, and
                // isAccessible lets a private field be written.
                isAccessible = true
                set(data, categoryValue)
            }
        }
    }

    override fun cacheItemsExpandState(data: IFilterData?) {
        // Expand state is saved as 1 when the group is visible and 0 otherwise, keyed by the mode
        // type name; data that is not a SellFilterData is skipped.
        val visibleConfig:Boolean = uiGroupVisible(filterMoreItemView!!) == View.VISIBLE
        visibleConfig.booleanToInt()
        ( data as? SellFilterData?)?.updateExpandState(mModeType?.name.toString(), visibleConfig.booleanToInt())
    }

    override fun confirm(data: IFilterData) {
        // Without a view there is no selection to save.
        val indexValue = filterMoreItemView?:return
        cacheCategoryValue(
            indexValue.getSelectPosition(),
            data
        )
    }

    /**
     * The field read is always the mode type's cachePName; the name argument is not consulted, and
     * a null mode type gives null.
     */
    override fun <T> getCategoryValue(name:String, data: IFilterData): T? {
        mModeType?.let { type ->
            var value:T? = null
            useSafely(this){
                with(data::class.java.getDeclaredField(type.cachePName)) {
                    isAccessible = true
                    // The cast to T is unchecked, so a wrong type only fails where the caller uses
                    // the value.
                    value = get(data) as T?
                }
            }
            return value
        }
        return null
    }

    override fun getFilteringCount(): Int {
        // The condition is true only for a position above 0; position 0 and a missing view both
        // give false.
        return NetUtil.choose((filterMoreItemView?.getSelectPosition()?:0) > 0, 1, 0)
    }

    override fun <T> getResult(): T? {
        return filterMoreItemView?.getSelectPosition() as T?
    }

    override fun instantiate(context: Context, filterWrapper: View): View {
        return FilterMoreItemView(context).also { itemView ->
            val app: Application = AppConfig.INSTANT.app!!
            itemView.setItemViewHeight(DensityUtils.dp2px(app, 24.0F))
            itemView.setItemViewCount(arrangeCount)
            itemView.setMultiType(isMultiSelect)
            mModeType?.let {
                itemView.bindGroup(it.title, it.name, it.selectedDescriptions)
            }
            itemView.setFilterItemClickListener(this)
            uiMeasureFloorDisplayMaxWidth(itemView)
            // Kept so that update, confirm and the result getters can reach this view later.
            filterMoreItemView = itemView
        }
    }

    override fun onCreate( data: IFilterData?) {
        super.onCreate(data)
        uiGroupVisibleSetting(filterMoreItemView!!, mModeType?.name.toString())
        // Falls back to the globally cached sell filter data when none is passed.
        update(data ?: GlobalCache.sellFilterData())
    }

    override fun onFilterItemClick(v: View?, position: Int, groupTag: String?, parent: FilterFlowLayout) {
        // parent.parent is taken as the group view whose subtitle shows the choice; mModeType must
        // already be set.
        setSubTitleByGroupTag(parent.parent as View, mModeType!!, position)
        if (arrayOf(
                FilterModelType.USE_TYPE.name,
                FilterModelType.USE_TYPE_FIRST_HAND.name,
                FilterModelType.USE_TYPE_OTHER_CITIES.name
            ).contains(mModeType?.name)) {
            EventBus.getDefault().post(EventBusJsonObject.getActionBusObj("ACTION_USE_TYPE_CHANGE", position.toString()))
        }
        sendControlAction("action_refresh_buttons_text")
    }

    override fun reset(data: IFilterData, notify: Boolean) {
        // Without notify, the view keeps its current selection.
        if (!notify) return
        update(data)
    }

    override fun update(data: IFilterData) {
        // A missing cached value selects position 0; any IFilterData other than SellFilterData
        // makes this cast throw.
        val selectPosition = getCategoryValue<Int>(mModeType?.cachePName.toString(), data as SellFilterData) ?: 0
        if (mModeType?.categories != null) {
            val itemView = filterMoreItemView ?: return
            itemView.setSelectPosition(selectPosition)
            uiGroupVisibleSetting(itemView, data)
            setSubTitleByGroupTag(itemView, mModeType!!, selectPosition)
        }
    }
}
