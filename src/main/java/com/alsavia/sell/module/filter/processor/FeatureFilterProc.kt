/*
 * Runs a multi-select tag filter group for sell listings, picking the first-hand or second-hand
 * tag set from the sub-type in the global business filter cache. instantiate builds the
 * FilterMoreItemView that every other method reads, so it must run first. onCreate then rebinds
 * the options and restores the selection through update, which turns "|"-separated label strings
 * into selected positions. confirm and getResult turn the selected flags back into strings.
 * Position 0 is the unrestricted item: it is selected when nothing matches and skipped when labels
 * are written back.
 */
package com.alsavia.sell.module.filter.processor

import android.content.Context
import android.view.View
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.util.printTagged
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.module.filter.SellFilterHelper
import com.alsavia.sell.module.filter.adapter.FilterModelType
import com.alsavia.ui.FilterFlowLayout
import com.alsavia.ui.FilterMoreItemView
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.parseIntOrZero

/**
 * 特色标签处理流程
 */
class FeatureFilterProc : BaseFilterProcessor() {

    private val TAG = "FeatureFilterProc"

    /**
     * Assigned only in instantiate, so calling any other method first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemGroup: FilterMoreItemView

    private val typeModel: FilterModelType
        get() {
            // Re-read from the global cache on every access, so the tag set always follows the
            // current sub-type; any position other than FIRST_HAND.category gives the second-hand
            // type.
            val filterCache = MGlobalCache.getBusinessFilterCache()
            val subTypePos = filterCache?.busSubTypePos
            return if (subTypePos == BusinessSellSubType.FIRST_HAND.category) FilterModelType.FUTURE_FIST_HAND
            else FilterModelType.FUTURE_SEC_HAND
        }

    override fun instantiate(context: Context, filterWrapper: View): View {
        val groupType = typeModel
        itemGroup = FilterMoreItemView(context).apply {
            setItemViewHeight(DensityUtils.dip2px(AppConfig.INSTANT.app!!, 24f))
            setItemViewCount(arrangeCount)
            setMultiType(true)
            bindGroup(groupType.title, groupType.name, getSelectItemArray(groupType))
            setFilterItemClickListener(this@FeatureFilterProc)
        }
        uiMeasureFloorDisplayMaxWidth(itemGroup)

        return itemGroup
    }

    override fun getProcView(): View {

        return itemGroup
    }

    override fun onCreate(data: IFilterData?) {
        super.onCreate(data)

        uiMeasureFloorDisplayMaxWidth(itemGroup)

        uiGroupVisibleSetting(itemGroup, typeModel.name)
        // A null argument falls back to the globally cached sell filter data, both for rebinding
        // and for update.
        val filterData = data ?: GlobalCache.sellFilterData()

        // Rebinding runs before update so the selection is applied to the freshly bound options;
        // mModeType must already be set through setModelType or the !! throws.
        notifyDataChange(mModeType!!, filterData)

        update(data ?: GlobalCache.sellFilterData())
    }

    override fun update(data: IFilterData) {
        val formData = data as SellFilterData
        val labels = formData.lables
        val textLablesArray = formData.textLables
        "labels==>:$labels".printTagged(TAG)
        "textLables==>:$textLablesArray".printTagged(TAG)

        val groupType = typeModel

        val property = formData.property
        // Stored so that getResult and confirm later build the same second-hand description list.
        useTypePos = property
        "property==>:$property".printTagged(TAG)

        "typeName==>:${mModeType?.name}".printTagged(TAG)
        //分类为新房时
        if (groupType.name == FilterModelType.FUTURE_FIST_HAND.name) {
            val catArrayIndex = arrayListOf<Int>()
            val categories = groupType.categories!!
            //service返回可能携带非法参数,需要判断"|"后面是否有值
            if (SellFilterHelper.hasMeaningfulValue(labels)) {
                // Blank segments are dropped, so "|3" yields only "3". A label not found in
                // categories maps to -1 and is dropped.
                val subList = labels.split("|").filter { !NetUtil.isBlankText(it) }.map {
                    return@map categories.indexOf(it)
                }
                // Example: if categories were ["0","3","7"], labels "7|9" map to [2,-1] and only
                // position 2 is selected.
                catArrayIndex.addAll(subList.filter { it >= 0 })
            }
            // With no recognised label, position 0 is selected, so the group never shows an empty
            // state.
            if (catArrayIndex.size == 0) {
                catArrayIndex.add(0)
            }
            itemGroup.setMultiSelectedByPosition(catArrayIndex.toTypedArray())
            uiGroupVisibleSetting(itemGroup, data)
            setMultiSubtitleByGroupTag(itemGroup, groupType, getPositionsSelectedFlag(itemGroup.getMultiSelected()))
        } else if (groupType.name == FilterModelType.FUTURE_SEC_HAND.name) { //二手房时
            //用“|”切分后构造数组对于数组索引
            val catArrayIndex = arrayListOf<Int>()
            // The descriptions depend on property, so confirm must see the same stored property to
            // map positions back to text.
            val categories = getSecHandDescArray(property, groupType)
            "textLablescategories==>:${categories.joinToString()}".printTagged(TAG)
            itemGroup.setMultiSelectedByPosition(catArrayIndex.toTypedArray())

            if (SellFilterHelper.hasMeaningfulValue(textLablesArray)) {
                // Second-hand labels are matched as text against the descriptions, not as numeric
                // codes.
                catArrayIndex.addAll(textLablesArray.split("|").filter { NetUtil.isNotBlankText(it) }.map {
                    return@map categories.indexOf(it)
                }.filter { it >= 0 })
            }
            if (catArrayIndex.size == 0) {
                catArrayIndex.add(0)
            }

            "textLablesPos==>:${catArrayIndex.joinToString()}".printTagged(TAG)
            itemGroup.setMultiSelectedByPosition(catArrayIndex.toTypedArray())
            uiGroupVisibleSetting(itemGroup, data)
            setMultiSubtitleByGroupTag(itemGroup, 
                groupType,
                getPositionsSelectedFlag(itemGroup.getMultiSelected()),
                despArray = categories
            )
        }
    }

    /**
     * 标签项目点击监听
     */
    override fun onFilterItemClick(v: View?, position: Int, groupTag: String?, parent: FilterFlowLayout) {
        //不允许用户出现空状态
        if (isManualMultiSelectedNone(getPositionsSelectedFlag(parent.getMultiSelected()))) {
            //取消选项框时则默认选中不限
            parent.getChildAt(0).performClick()
            return
        }

        val type = typeModel
        val itemViewGroup = parent.parent as FilterMoreItemView
        setMultiSubtitleByGroupTag(itemViewGroup, type, getPositionsSelectedFlag(itemViewGroup.getMultiSelected()), getSelectItemArray(type))

        // Asks the host to refresh its button texts after each accepted click.
        this.sendControlAction("action_refresh_buttons_text")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getResult(): T {
        val property = useTypePos
        val modelType = mModeType!!
        val regionTypeCategories = getSecHandDescArray(property, modelType)
        val regionLables = itemGroup.getMultiSelected().mapIndexed { pos, selected: Int ->
            return@mapIndexed if (selected == 1 && pos < regionTypeCategories.size) regionTypeCategories[pos] else ""
        }
        return regionLables.filter { NetUtil.isNotBlankText(it) }.toTypedArray() as? T as T
    }

    /**
     * Returns a flag, not a count: 1 if any position after 0 is selected, else 0. For example,
     * flags [0,0,1,1] give the sublist [0,1,1] and the result 1.
     */
    override fun getFilteringCount(): Int {
        val selected = itemGroup.getMultiSelected().toMutableList()
        // 跳过第0项(不限)，存在选中项时返回1
        return itemGroup.getMultiSelected().toMutableList().subList(1, selected.size).firstOrNull { it == 1 } ?: 0
    }

    override fun cacheItemsExpandState(data: IFilterData?) {
        val expand = uiGroupVisible(itemGroup) == View.VISIBLE
        val type = expand.booleanToInt()

        // Expansion is derived from the group's visibility and stored under the type name; data
        // that is not SellFilterData is left unchanged.
        if (data is SellFilterData) data.updateExpandState(typeModel.name, type)
    }

    override fun notifyDataChange(modelType: FilterModelType, data: IFilterData?) {
        // The modelType argument is ignored and the processor's own mModeType decides the options.
        // Nothing happens while that is unset or when the data is not SellFilterData.
        val typeModel = mModeType ?: return
        val futureRegionData = data as? SellFilterData ?: return
        val property = futureRegionData.property
        useTypePos = property
        itemGroup.bindGroup(typeModel.title, typeModel.name, getSelectItemArray(typeModel))
    }

    override fun confirm(data: IFilterData) {
        (data as SellFilterData).apply {
            // This branch follows the data's own sub-type position, whereas typeModel reads the
            // global cache, so the two can disagree.
            val isFirstHand = busSubTypePos == BusinessSellSubType.FIRST_HAND.category
            if (isFirstHand) {
                lables = FilterModelType.FUTURE_FIST_HAND.run {
                    val labelsArray = itemGroup.getMultiSelected().mapIndexed { index, it ->
                        // 第0项为不限
                        if (index == 0) {
                            return@mapIndexed -1
                        }
                        // Example: flags [1,0,1,1] with categories ["0","3","5","8"] give
                        // [-1,-1,5,8], which is written as "5|8".
                        return@mapIndexed NetUtil.choose(it == 1, this.categories!![index].parseIntOrZero(), -1)
                    }
                    labelsArray.filter { it != -1 }.joinToString("|")
                }
            } else {
                textLables = FilterModelType.FUTURE_SEC_HAND.run {
                    val secHandDescArray = getSecHandDescArray(useTypePos, this)
                    val labelsArray = itemGroup.getMultiSelected().mapIndexed { index, it ->
                        // 第0项为不限
                        if (index == 0) {
                            return@mapIndexed ""
                        }
                        if (index < secHandDescArray.size) {
                            return@mapIndexed NetUtil.choose(it == 1, secHandDescArray[index], "")
                        }
                        return@mapIndexed ""
                    }
                    labelsArray.filter { NetUtil.isNotBlankText(it) }.joinToString("|")
                }
            }
        }
    }

    override fun reset(data: IFilterData, notify: Boolean) {
        // With notify false nothing happens at all, so neither the view nor the data changes.
        if (!notify) return
        update(data)
    }

}
