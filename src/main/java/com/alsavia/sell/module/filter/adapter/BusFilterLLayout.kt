package com.alsavia.sell.module.filter.adapter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.sell.module.filter.processor.BaseFilterProcessor
import com.alsavia.sell.module.filter.processor.DefaultFilterProcessor
import com.alsavia.sell.module.filter.processor.IFilterProcessor
import com.alsavia.sell.module.filter.processor.IOperate
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.DensityUtils

/**
 * Vertical list of the sale filter groups (rooms, floor, elevator, ...): one processor per
 * [FilterModelType], each with its own view, divided by a thin line. Every [IOperate] call goes
 * to all groups in the order they were added.
 */
class BusFilterLLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), IOperate {

    private val processors = ArrayList<IFilterProcessor>()
    private val models = ArrayList<FilterModelType>()
    private var parentCall: CCReactCall<*>? = null

    init {
        orientation = VERTICAL
    }

    fun setParenCall(call: CCReactCall<*>) {
        parentCall = call
        processors.forEach { it.setHostCall(call) }
    }

    /** Builds the processor of [model] and puts its view at [index] among the groups. */
    fun addFilterGroup(model: FilterModelType, index: Int) {
        val processor: IFilterProcessor = model.procClz?.newInstance() ?: DefaultFilterProcessor()
        processor.setModelType(model)
        (processor as? BaseFilterProcessor)?.setBusPositionType(
            MGlobalCache.loadBusLocation(), MGlobalCache.getCachedBusSubTypePos()
        )
        parentCall?.let { processor.setHostCall(it) }
        val groupView = processor.instantiate(context, this)
        if (processor.getBottomSpaceFlag()) {
            groupView.setPadding(
                groupView.paddingLeft, groupView.paddingTop, groupView.paddingRight,
                groupView.paddingBottom + DensityUtils.dp2px(context, 12f)
            )
        }
        val position = Math.min(index, processors.size)
        processors.add(position, processor)
        models.add(position, model)
        // each group is followed by its divider
        addView(groupView, position * 2)
        addView(View(context).apply {
            tag = TAG_DIVIDER
            setBackgroundColor(Color.parseColor("#EEEEEE"))
        }, position * 2 + 1, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    /** Hides the divider under the last group. */
    fun hideDivider() {
        if (childCount > 0) {
            val last = getChildAt(childCount - 1)
            if (last.tag == TAG_DIVIDER) last.visibility = View.GONE
        }
    }

    fun onCreate() = onCreate(null)

    override fun update(data: IFilterData) {
        processors.forEach { it.update(data) }
    }

    override fun cacheItemsExpandState(data: IFilterData?) {
        processors.forEach { it.cacheItemsExpandState(data) }
    }

    override fun reset(data: IFilterData, notify: Boolean) {
        processors.forEach { it.reset(data, notify) }
    }

    override fun onCreate(data: IFilterData?) {
        processors.forEach { it.onCreate(data) }
    }

    override fun notifyDataChange(modelType: FilterModelType, data: IFilterData?) {
        processors.forEach { it.notifyDataChange(modelType, data) }
    }

    /** The value of every group, by the group's model name. */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getResult(): T? {
        val result = LinkedHashMap<String, Any?>()
        processors.forEachIndexed { i, p -> result[models[i].name] = p.getResult<Any>() }
        return result as T?
    }

    override fun confirm(data: IFilterData) {
        processors.forEach { it.confirm(data) }
    }

    override fun getFilteringCount(): Int = processors.sumBy { it.getFilteringCount() }

    companion object {
        private const val TAG_DIVIDER = "BusFilterLLayoutDivider"
    }
}
