/*
 * A filter panel for rent listings: it builds collapsible option rows, a rooms picker and price
 * and area seek bars, fills them from the shared FilterData in MGlobalCache, and writes the user's
 * choices back into that object. Each option row is tagged with its model's title, and every later
 * lookup, restore, save and count finds rows through findItemByTag. Single-choice rows are stored
 * as positions and multi-choice rows as pipe-joined indexes such as "0|2". dataSetting must run
 * before uiSetting because initSeekBars reads the snapshot with !!. cancel puts that snapshot
 * back, and saveFilterState and resetFilters overwrite the shared object.
 */
package com.alsavia.app.rent.module.filter

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.android.lib.utils.DensityUtils
import com.android.lib.view.RectSeletedView
import com.alsavia.app.rent.R
import com.alsavia.app.rent.filter.RentFilterHelper
import com.alsavia.app.rent.filter.RentFilterModel
import com.alsavia.app.rent.helper.FilterData
import com.alsavia.app.rent.helper.RentCache
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.littlebusiness.module.buslocation.BusProcessBarHelper
import com.alsavia.ui.FilterFlowLayout
import com.alsavia.ui.FilterMoreItemView
import com.alsavia.ui.OnFilterItemClickListener
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.dp2px
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.widgets.KKSeekBar

class RentFilterFragment : CommonFragment(), OnFilterItemClickListener {
    /**
     * Mirror of the area seek bar's last reported values; saveFilterState copies it into
     * FilterData.areaSize.
     */
    private lateinit var areaSeekbarCached: SeekBarModel

    /**
     * Mirror of the price seek bar's last reported values; saveFilterState copies it into
     * FilterData.price.
     */
    private lateinit var priceSeekbarCached: SeekBarModel

    /**
     * Host channel for the "refresh buttons text" and "smooth scroll" actions; null when the
     * activity does not implement CCReactCall, and then both actions are skipped.
     */
    private var reactCall: CCReactCall<*>? = null

    /**
     * 筛选数据缓存
     */
    private var filterData: FilterData? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves reactCall null rather than throwing when the host is some other
        // activity.
        reactCall = activity as? CCReactCall<*>
    }

    override fun getLayoutId(): Int {
        return R.layout.rent_fragment_filter
    }

    override fun uiSetting() {
        // Seek bars come first, then rows are created and tagged, and only then restoreSelections
        // runs, because it finds rows by tag.
        initSeekBars()

        val moreModels = arrayOf(RentFilterModel.RENT_TYPE, RentFilterModel.FLOOR, RentFilterModel.ELEVATOR, RentFilterModel.DECORATE, RentFilterModel.FEATURE)
        //初始化多选筛选数据
        val llCommonItemsCtr = view?.findViewById<LinearLayout>(R.id.llCommonItemsCtr)
        // Each model adds three children: its row, a 16dp space and a 1px divider. A final 20dp
        // space is added after the rooms block.
        llCommonItemsCtr?.let { ctr ->
            moreModels.forEach { filterModel ->
                val filterMoreItemView = FilterMoreItemView(ctr.context)
                filterMoreItemView.setGroupVisible(View.GONE)
                // This title tag is the key that findItemByTag, restoreSelections, saveFilterState
                // and countSelectedFilters use to locate the row.
                filterMoreItemView.setTag(R.id.ui_auto_tag, filterModel.title)
                filterMoreItemView.getRightSubLlContainer().isSelected = false
                //多选选项设置
                if (filterModel==RentFilterModel.FLOOR || filterModel==RentFilterModel.DECORATE || filterModel==RentFilterModel.FEATURE) {
                    // FLOOR, DECORATE and FEATURE allow several options, while RENT_TYPE and
                    // ELEVATOR keep one option; onFilterItemClick uses the same split.
                    filterMoreItemView.setMultiType(true)
                }
                filterMoreItemView.setFilterItemClickListener(this@RentFilterFragment)
                //填充折叠右侧箭头
                val inflateRight = LayoutInflater.from(context!!).inflate(R.layout.rent_filter_more_item_right_sub_module, null)
                filterMoreItemView.getRightSubLlContainer().addView(inflateRight)
                val rightParentLl = filterMoreItemView.getRightSubLlContainer().parent as View
                // Tapping the header flips the row between expanded and collapsed. It shows or
                // hides the option group, scrolls when the row expands, and stores the new state
                // under the row's title as 1 or 0.
                rightParentLl.setOnClickListener {
                    filterMoreItemView.getRightSubLlContainer().isSelected = !filterMoreItemView.getRightSubLlContainer().isSelected
                    filterMoreItemView.setGroupVisible(if (filterMoreItemView.getRightSubLlContainer().isSelected) View.VISIBLE else View.GONE)
                    if (filterMoreItemView.getRightSubLlContainer().isSelected) {
                        smoothScrollIfNeeded(filterMoreItemView)
                    }

                    //缓存折叠状态
                    getFilterData()?.putItemExpandState(
                        filterMoreItemView.getTag(R.id.ui_auto_tag) as String,
                        filterMoreItemView.getRightSubLlContainer().isSelected.booleanToInt()
                    )
                }
                filterMoreItemView.setItemViewCount(3)
                filterMoreItemView.setItemViewHeight(24f.dp2px(filterMoreItemView.context!!).toInt())
                filterMoreItemView.setTitleAndChildren(filterModel.title, filterModel.selectedDescriptions)
                llCommonItemsCtr.addView(filterMoreItemView)

                //插入间隔控件
                val space = Space(context)
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 16f.dp2px(space.context!!).toInt())
                space.layoutParams = lp
                llCommonItemsCtr.addView(space)
                //添加分割线
                val divider = View(context)
                val viewLp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                divider.layoutParams = viewLp
                val dividerColor = divider.resources.getColor(R.color.font_grey_cc)
                divider.setBackgroundColor(dividerColor)
                llCommonItemsCtr.addView(divider)
            }

            //加入房间数量
            addRoomsItem(ctr)

            val space = Space(context)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20f.dp2px(space.context).toInt())
            space.layoutParams = lp
            llCommonItemsCtr.addView(space)
        }

        //房间标题加粗
        view?.findViewById<TextView>(R.id.tvRoomTitle)?.let {
            it.paint.isFakeBoldText = true
        }

        (findItemByTag<FilterMoreItemView>(RentFilterModel.FLOOR.title))?.run {
            //填充并设置楼层标签宽度限制
            limitSubtitleWidth(this)
        }
        //视图重建后，初始化缓存数据至视图
        restoreSelections()
    }

    private fun addRoomsItem(llCommonItemsCtr: LinearLayout) {
        //加入房间数量
        val roomsItemView = LayoutInflater.from(context!!).inflate(R.layout.rent_include_filter_more_rooms, null)
        roomsItemView.setTag(R.id.ui_auto_tag, RentFilterModel.ROOM.title)
        // Indexes 6, 7 and 8 keep the rooms row, its space and its divider together in that order.
        // They count the triples added by the loop plus any children the layout already holds.
        llCommonItemsCtr.addView(roomsItemView, 6)

        //插入间隔控件
        val space = Space(context)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 12f.dp2px(space.context!!).toInt())
        space.layoutParams = lp
        llCommonItemsCtr.addView(space, 7)
        //添加分割线
        val divider = View(context)
        val viewLp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        divider.layoutParams = viewLp
        val dividerColor = divider.resources.getColor(R.color.font_grey_cc)
        divider.setBackgroundColor(dividerColor)
        llCommonItemsCtr.addView(divider, 8)

        roomsItemView.findViewById<View>(R.id.llTitleCtr)?.run {
            setOnClickListener(this@RentFilterFragment)
        }
        roomsItemView.findViewById<RectSeletedView>(R.id.rectRooms).apply {
            setSelectedListener { group, itemView, position ->
                val multiSelected = multiSelected.toTypedArray()
                // Turns the picker's flags into a pipe-joined string; for example, flags [1,0,1]
                // give "0|2".
                val selectedIndexes = joinSelectedIndexes(multiSelected)
                //空选择则设默认项选中
                if (selectedIndexes.isEmptySelection()) {
                    // Nothing is selected, so the picker falls back to option 0 and returns
                    // without refreshing the subtitle or the count here.
                    getChildAt(0).performClick()
                    return@setSelectedListener
                }
                // The subtitle and the button count are updated only for a non-empty selection.
                showMultiSubtitle(roomsItemView, RentFilterModel.ROOM, selectedIndexes)
                //通知按钮更新文案
                scheduleButtonTextRefresh()
            }
        }
    }

    /**
     * 限制楼层筛选选项长度(只用于多选筛选项)
     */
    private fun limitSubtitleWidth(floorView: FilterMoreItemView) {
        // The view is found by the string tag "tvSubtitle" inside the right container. If no view
        // has that tag, nothing changes.
        floorView.getRightSubLlContainer().findViewWithTag<TextView>("tvSubtitle")?.apply {
            maxWidth = (200f.dp2px(this@RentFilterFragment.context!!)).toInt()
            setAllCaps(true)
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * 初始化seekbar，设置监听，细节修改
     */
    private fun initSeekBars() {
        val priceBar = view?.findViewById<KKSeekBar?>(R.id.sbSalePrice)
        priceBar?.priceUnit = BusLocationHelper.getPriceBarRate()
        priceBar?.setBusLocationType(MGlobalCache.loadBusLocation())
        priceBar?.setBusinessType(MGlobalCache.busType)
        priceBar?.setPriceBar(BusProcessBarHelper.getPriceBar(MGlobalCache.loadBusLocation()))

        // The snapshot's start is treated as the maximum and end as the minimum; saveFilterState
        // writes them back with the same mapping, so the round trip is consistent.
        areaSeekbarCached = SeekBarModel().apply {
            maxValue = filterData!!.areaSize.start
            minValue = filterData!!.areaSize.end
            selectedValue = filterData!!.areaSize.total
        }

        priceSeekbarCached = SeekBarModel().apply {
            maxValue = filterData!!.price.start
            minValue = filterData!!.price.end
            selectedValue = filterData!!.price.total
        }

        val sbSalePrice = view?.findViewById<KKSeekBar?>(R.id.sbSalePrice)
        // The listeners only update the in-memory models; FilterData changes only when
        // saveFilterState runs.
        sbSalePrice?.setSeekBarChangedListener { maxValue, minValue, selectedValue ->
            priceSeekbarCached.minValue = minValue
            priceSeekbarCached.maxValue = maxValue
            priceSeekbarCached.selectedValue = selectedValue
        }
        val sbSaleSizeSeekBar = view?.findViewById<KKSeekBar?>(R.id.sbSaleSize)
        sbSaleSizeSeekBar?.setSeekBarChangedListener { maxValue, minValue, selectedValue ->
            areaSeekbarCached.minValue = minValue
            areaSeekbarCached.maxValue = maxValue
            areaSeekbarCached.selectedValue = selectedValue
        }
        getFilterData()?.price?.let {
            // The bars show the live shared values, while the cached models above start from the
            // snapshot; the two match right after dataSetting.
            view?.findViewById<KKSeekBar?>(R.id.sbSalePrice)?.setValuesAsync(it.start, it.end, it.total)
        }

        getFilterData()?.areaSize?.let {
            view?.findViewById<KKSeekBar?>(R.id.sbSaleSize)?.setValuesAsync(it.start, it.end, it.total)
        }

        view?.findViewById<TextView?>(R.id.tvAreaTitle)?.let {
            it.getPaint().setFakeBoldText(true)
        }
        view?.findViewById<TextView?>(R.id.tvPriceTitle)?.let {
            it.getPaint().setFakeBoldText(true)
        }
    }

    /**
     * 数据缓存至filterData
     */
    public override fun dataSetting() {
        // Takes a deep copy so edits made through the panel do not change the snapshot; this
        // throws if the global cache holds no FilterData.
        filterData = getFilterData()!!.deepCopy()
    }

    fun cancel() {
        val cacheData = filterData
        val selectedFilterData = getFilterData()
        if (cacheData == null || selectedFilterData == null) return

        // Writes the snapshot back into the shared object; it does nothing if dataSetting has not
        // run or the cache holds no FilterData.
        selectedFilterData.copyFrom(cacheData)
    }

    fun restoreSelections() {
        // Seek bar values, each row's selection, the rows' expanded states and the subtitles are
        // all reapplied from the shared FilterData.
        getFilterData()?.price?.let {
            // view!! throws, unlike view?, so this must only be called while the view exists.
            view!!.findViewById<KKSeekBar>(R.id.sbSalePrice).setValuesAsync(it.start, it.end, it.total)
        }

        getFilterData()?.areaSize?.let {
            view!!.findViewById<KKSeekBar>(R.id.sbSaleSize).setValuesAsync(it.start, it.end, it.total)
        }

        (findItemByTag<FilterMoreItemView>(RentFilterModel.USE_TYPE.title))?.let { itemView ->
            itemView.setSelectPosition(getFilterData()?.rentUseTypePosition ?: 0)
            applyGroupVisibility(itemView, RentFilterModel.USE_TYPE.title)
            bindFilterItem(itemView, RentFilterModel.USE_TYPE.title)
        }

        (findItemByTag<FilterMoreItemView>(RentFilterModel.RENT_TYPE.title))?.let { itemView ->
            itemView.setSelectPosition(getFilterData()?.rentType ?: 0)
            applyGroupVisibility(itemView, RentFilterModel.RENT_TYPE.title)
            bindFilterItem(itemView, RentFilterModel.RENT_TYPE.title)
        }

        (findItemByTag<View>(RentFilterModel.ROOM.title))?.apply {
            findViewById<RectSeletedView>(R.id.rectRooms)?.let { rects ->
                val useSelection = getFilterData()?.rooms ?: ""
                //回填房间默认选项
                if (RentFilterHelper.hasSelection(useSelection)) {
                    // Rooms are stored as pipe-joined indexes; tokens that are not integers are
                    // skipped, so "1|x|3" selects 1 and 3.
                    useSelection.split("|").forEach { text: String ->
                        text.toIntOrNull()?.let { rects.setMultiSelected(it) }
                    }
                } else {
                    // With no stored selection, option 0 is the default.
                    rects.setMultiSelected(0)
                }

                // The rooms block collapses or expands like the other rows, and its title
                // container's selected state follows that visibility.
                val visibility = RentFilterHelper.getVisibility(RentFilterModel.ROOM.title)
                rects.visibility = visibility
                view!!.findViewById<RectSeletedView>(R.id.rectRooms).parent.run {
                    (this as View).findViewById<View>(R.id.llTitleCtr).isSelected = visibility == View.VISIBLE
                }
                bindFilterItem(rects.parent as View, RentFilterModel.ROOM.title)
            }
        }

        (findItemByTag<FilterMoreItemView>(RentFilterModel.FLOOR.title))?.let { itemView ->
            //回填楼层默认选项
            val floorSelection = getFilterData()?.floors ?: ""
            val floorSelections = mutableListOf<Int>()
            floorSelection.split("|").forEach { _ ->
                if (RentFilterHelper.hasSelection(floorSelection)) {
                    // Each non-blank token must be an integer; any other token throws
                    // NumberFormatException from toInt.
                    floorSelections.addAll(floorSelection.split("|").filterNot { NetUtil.isBlankText(it) }.flatMap { listOf(it.toInt()) })
                }
            }
            // An empty result falls back to option 0, so the row always shows a selection.
            if (floorSelections.size == 0) {
                floorSelections.add(0)
            }
            itemView.setMultiSelectedByPosition(floorSelections.toTypedArray())
            applyGroupVisibility(itemView, RentFilterModel.FLOOR.title)
            bindFilterItem(itemView, RentFilterModel.FLOOR.title)
        }

        (findItemByTag<FilterMoreItemView>(RentFilterModel.ELEVATOR.title))?.let { itemView ->
            itemView.setSelectPosition(getFilterData()?.rentElevatorPosition ?: 0)
            applyGroupVisibility(itemView, RentFilterModel.ELEVATOR.title)
            bindFilterItem(itemView, RentFilterModel.ELEVATOR.title)
        }

        (findItemByTag<FilterMoreItemView>(RentFilterModel.DECORATE.title))?.let { itemView ->
            //回填装修默认选项
            val decorateSelection = getFilterData()?.decorates ?: ""
            val decorateSelections = mutableListOf<Int>()
            decorateSelection.split("|").forEach { _ ->
                if (RentFilterHelper.hasSelection(decorateSelection)) {
                    decorateSelections.addAll(decorateSelection.split("|").filterNot { NetUtil.isBlankText(it) }.flatMap { listOf(it.toInt()) })
                }
            }
            if (decorateSelections.size == 0) {
                decorateSelections.add(0)
            }
            itemView.setMultiSelectedByPosition(decorateSelections.toTypedArray())
            applyGroupVisibility(itemView, RentFilterModel.DECORATE.title)
            bindFilterItem(itemView, RentFilterModel.DECORATE.title)
        }

        (findItemByTag<FilterMoreItemView>(RentFilterModel.FEATURE.title))?.let { itemView ->
            //回填特色默认选项
            val featureSelection = getFilterData()?.features ?: ""
            val featureSelections = mutableListOf<Int>()
            featureSelection.split("|").forEach { _ ->
                if (RentFilterHelper.hasSelection(featureSelection)) {
                    featureSelections.addAll(featureSelection.split("|").filterNot { NetUtil.isBlankText(it) }.flatMap { listOf(it.toInt()) })
                }
            }
            if (featureSelections.size == 0) {
                featureSelections.add(0)
            }
            itemView.setMultiSelectedByPosition(featureSelections.toTypedArray())
            applyGroupVisibility(itemView, RentFilterModel.FEATURE.title)
            bindFilterItem(itemView, RentFilterModel.FEATURE.title)
        }
    }

    /**
     * 点击筛选视图的标题区域时触发的回调函数。
     *左侧标题区域
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        // Only the rooms title container is handled here; it toggles the picker's visibility and
        // stores the expanded state like the other rows do.
        if (v == view?.findViewById<View>(R.id.llTitleCtr)) {
            val llTitleCtr = view!!.findViewById<LinearLayout>(R.id.llTitleCtr)
            llTitleCtr.isSelected = !llTitleCtr.isSelected
            view!!.findViewById<RectSeletedView>(R.id.rectRooms).visibility = if (llTitleCtr.isSelected) View.VISIBLE else View.GONE
            if (llTitleCtr.isSelected) {
                smoothScrollIfNeeded(llTitleCtr)
            }
            //缓存折叠状态
            getFilterData()?.putItemExpandState(RentFilterModel.ROOM.title, llTitleCtr.isSelected.booleanToInt())
        }
    }

    /**
     * 点击item回调
     */
    override fun onFilterItemClick(v: View?, position: Int, flagName: String?, parent: FilterFlowLayout) {
        // Position 0 is the default option of a row.
        val rightClick = position == 0

        // true when the clicked view does not report itself as selected.
        val target = v?.isSelected != true
        val singleSelect = flagName in listOf(RentFilterModel.USE_TYPE.title, RentFilterModel.RENT_TYPE.title, RentFilterModel.ELEVATOR.title)
        if (singleSelect) {
            // Single-choice rows go ahead when the clicked option is selected or is option 0.
            // Otherwise option 0 is clicked and this call returns.
            if (!target || rightClick) {
            } else {
                parent.getChildAt(0).performClick()
                return
            }
        } else {
            //空选择则设默认项选中
            val selectedIndexes = joinSelectedIndexes(parent.getMultiSelected())
            // For multi-choice rows, an empty selection falls back to option 0 in the same way.
            if (selectedIndexes.isEmptySelection()) {
                parent.getChildAt(0).performClick()
                return
            }
        }

        var model: RentFilterModel? = null
        when (flagName) {
            RentFilterModel.USE_TYPE.title -> {
                model = RentFilterModel.USE_TYPE
            }

            RentFilterModel.RENT_TYPE.title -> {
                model = RentFilterModel.RENT_TYPE
            }

            RentFilterModel.ELEVATOR.title -> {
                model = RentFilterModel.ELEVATOR
            }

            RentFilterModel.FEATURE.title -> {
                // Multi-choice subtitles read the row's selection 150 ms after the click instead
                // of at once. The flow layout's parent must be a FilterMoreItemView, otherwise the
                // cast throws.
                Handler(Looper.getMainLooper()).postDelayed({
                    val renew = parent.parent as FilterMoreItemView
                    val selectedIndexes = joinSelectedIndexes((parent.parent as FilterMoreItemView).getMultiSelected())
                    showMultiSubtitle(renew, RentFilterModel.FEATURE, selectedIndexes)
                }, 150)
            }

            RentFilterModel.DECORATE.title -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    val renew = parent.parent as FilterMoreItemView
                    val selectedIndexes = joinSelectedIndexes((parent.parent as FilterMoreItemView).getMultiSelected())
                    showMultiSubtitle(renew, RentFilterModel.DECORATE, selectedIndexes)
                }, 150)
            }

            RentFilterModel.FLOOR.title -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    val renew = parent.parent as FilterMoreItemView
                    val selectedIndexes = joinSelectedIndexes((parent.parent as FilterMoreItemView).getMultiSelected())
                    showMultiSubtitle(renew, RentFilterModel.FLOOR, selectedIndexes)
                }, 150)
            }
        }
        model?.let {
            // Only single-choice rows set model, so their subtitle is updated at once from the
            // clicked position.
            showSingleSubtitle(parent.parent as FilterMoreItemView, model, position)
        }
        // The button count is refreshed for every click that passes the fallback checks above.
        scheduleButtonTextRefresh()
    }

    /**
     * 按钮文案通知
     */
    private fun scheduleButtonTextRefresh() {
        // Each call posts its own delayed task, and the count is read from the views when the task
        // runs. Several quick clicks send several refreshes.
        Handler(Looper.getMainLooper()).postDelayed({
            reactCall?.run {
                this.action("action_refresh_buttons_text", Bundle().apply {
                    putInt("count", countSelectedFilters())//筛选数量
                })
            }
        }, 150)
    }

    /**
     * 保存筛选项选择数据以便重新回填
     */
    fun saveFilterState() {
        // price.end takes the cached minimum and price.start the cached maximum, the inverse of
        // what initSeekBars reads.
        getFilterData()?.price?.let {
            (it).end = priceSeekbarCached.minValue
            (it).start = priceSeekbarCached.maxValue
            (it).total = priceSeekbarCached.selectedValue
        }

        getFilterData()?.areaSize?.let {
            it.end = areaSeekbarCached.minValue
            it.start = areaSeekbarCached.maxValue
            it.total = areaSeekbarCached.selectedValue
        }

        // A missing row stores position 0.
        getFilterData()?.rentUseTypePosition = findItemByTag<FilterMoreItemView>(RentFilterModel.USE_TYPE.title)?.getSelectPosition() ?: 0

        getFilterData()?.rentType = findItemByTag<FilterMoreItemView>(RentFilterModel.RENT_TYPE.title)?.getSelectPosition() ?: 0

        findItemByTag<View>(RentFilterModel.ROOM.title)?.findViewById<RectSeletedView>(R.id.rectRooms)?.let { rectRooms ->
            getFilterData()?.let { data ->
                val multiSelected = rectRooms.multiSelected
                val mutableList = mutableListOf<Int>()
                // Flags equal to 1 keep their index and all others become -1 and are dropped;
                // flags [0,1,1] give "1|2". add(index, …) always inserts at the list's end, so it
                // works as an append.
                multiSelected.forEachIndexed { index, value -> mutableList.add(index, NetUtil.choose(value == 1, index, -1)) }
                data.rooms = mutableList.filterNot { it == -1 }.joinToString("|")
            }
        }

        findItemByTag<FilterMoreItemView>(RentFilterModel.FLOOR.title)?.let { floorView ->
            getFilterData()?.let { data ->
                val mutableList = mutableListOf<Int>()
                floorView.getMultiSelected().forEachIndexed { index, value -> mutableList.add(index, NetUtil.choose(value == 1, index, -1)) }
                data.floors = mutableList.filterNot { it == -1 }.joinToString("|")
            }
        }

        getFilterData()?.rentElevatorPosition = findItemByTag<FilterMoreItemView>(RentFilterModel.ELEVATOR.title)?.getSelectPosition() ?: 0

        findItemByTag<FilterMoreItemView>(RentFilterModel.DECORATE.title)?.let { decorateView ->
            getFilterData()?.let { data ->
                val multiSelected = decorateView.getMultiSelected()
                // Decorations and features use joinSelectedIndexes, which builds the same encoding
                // as the inline rooms and floors code.
                data.decorates = joinSelectedIndexes(multiSelected)
            }
        }

        findItemByTag<FilterMoreItemView>(RentFilterModel.FEATURE.title)?.let { featureView ->
            getFilterData()?.let { data ->
                val multiSelected = featureView.getMultiSelected()
                data.features = joinSelectedIndexes(multiSelected)
            }
        }
    }

    /**
     * 重置筛选数据，用新建的默认FilterData覆盖缓存中的筛选数据
     */
    fun resetFilters() {
        // 价格滑块未初始化时直接抛出异常
        priceSeekbarCached
        // The shared object is overwritten with defaults, and the cached seek bar models take the
        // same values with the start/max and end/min mapping.
        val data = RentCache.createDefaultFilter()
        getFilterData()?.copyFrom(data)

        priceSeekbarCached.maxValue = data.price.start
        priceSeekbarCached.minValue = data.price.end
        priceSeekbarCached.selectedValue = data.price.total

        areaSeekbarCached.maxValue = data.areaSize.start
        areaSeekbarCached.minValue = data.areaSize.end
        areaSeekbarCached.selectedValue = data.areaSize.total

        // Clearing the expanded states lets every row fall back to its default visibility on the
        // next restore.
        getFilterData()?.itemsExpandState?.clear()
        scheduleButtonTextRefresh()
    }

    /**
     * 计算筛选数量
     */
    private fun countSelectedFilters(): Int {
        //各种筛选条件转化为筛选条件模型，然后计算数量
        val data = RentCache.createDefaultFilter()
        // Builds a new default FilterData from the current views, so the count matches what is on
        // screen before saveFilterState. A negative position is clamped to 0.
        data.rentUseTypePosition = maxOf(0, findItemByTag<FilterMoreItemView>(RentFilterModel.USE_TYPE.title)?.getSelectPosition() ?: 0)
        data.rentType = maxOf(0, findItemByTag<FilterMoreItemView>(RentFilterModel.RENT_TYPE.title)?.getSelectPosition() ?: 0)

        findItemByTag<View>(RentFilterModel.ROOM.title)?.findViewById<RectSeletedView>(R.id.rectRooms)?.let { rectRooms ->
            val multiSelected = rectRooms.multiSelected
            val mutableList = mutableListOf<Int>()
            multiSelected.forEachIndexed { index, value -> mutableList.add(index, NetUtil.choose(value == 1, index, -1)) }
            data.rooms = mutableList.filterNot { it == -1 }.joinToString("|")
        }

        findItemByTag<FilterMoreItemView>(RentFilterModel.FLOOR.title)?.let { floorView ->
            val multiSelected = floorView.getMultiSelected()
            val mutableList = mutableListOf<Int>()
            multiSelected.forEachIndexed { index, value -> mutableList.add(index, NetUtil.choose(value == 1, index, -1)) }
            data.floors = mutableList.filterNot { it == -1 }.joinToString("|")
        }

        data.rentElevatorPosition = maxOf(0, findItemByTag<FilterMoreItemView>(RentFilterModel.ELEVATOR.title)?.getSelectPosition() ?: 0)

        findItemByTag<FilterMoreItemView>(RentFilterModel.DECORATE.title)?.let { moreItemView ->
            data.decorates = joinSelectedIndexes(moreItemView.getMultiSelected())
        }

        findItemByTag<FilterMoreItemView>(RentFilterModel.FEATURE.title)?.let { moreItemView ->
            data.features = joinSelectedIndexes(moreItemView.getMultiSelected())
        }
        // The count itself comes from FilterData.countActiveFilters, applied to this temporary
        // object only.
        return data.countActiveFilters()
    }

    /**
     * 根据标签找到item
     */
    fun <T> findItemByTag(title: String): T? {
        // Scans only the direct children of the container. It returns null when the view is gone
        // or no child carries the title.
        val llCommonItemsCtr = view?.findViewById<LinearLayout>(R.id.llCommonItemsCtr)
        llCommonItemsCtr?.let { ctr ->
            for (index in 0..ctr.childCount - 1) {
                val childAt = ctr.getChildAt(index)
                // The first child whose tag equals the title wins.
                if (title == childAt.getTag(R.id.ui_auto_tag)) {
                    // The cast is unchecked, so asking for the wrong T fails only where the caller
                    // uses the result.
                    return childAt as T
                }
            }
        }
        return null
    }

    /**
     * 拼接多选筛选项的描述，用于标签显示
     */
    @Synchronized
    private fun showMultiSubtitle(view: View, titleModel: RentFilterModel, selectedIndexes: String) {
        // An empty or blank-free empty string clears the text and leaves the color unchanged.
        val subtitleView = view.findViewById<TextView>(R.id.tvSubTitle)

        if (CheckUtil.isEmpty(selectedIndexes)) {
            subtitleView.text = null
            return
        }
        // Each index is mapped to its description. distinct keeps them in option order and drops
        // duplicates. A token that parseIntOrZero cannot read maps to description
        // 0. An index past the list throws.
        subtitleView.text = selectedIndexes.split("|").map { titleModel.selectedDescriptions[it.parseIntOrZero()] }.distinct().joinToString(",")
        // The joined descriptions are colored by comparison with the rooms "default" label.
        updateSubtitleColor(subtitleView)
    }

    private fun joinSelectedIndexes(multiSelected: Array<Int>): String {
        val mutableList = mutableListOf<Int>()
        // This is the shared encoding: flags [1,0,1] give "0|2", and all-zero flags give "".
        multiSelected.forEachIndexed { index, value -> mutableList.add(index, NetUtil.choose(value == 1, index, -1)) }
        val selectedIndexes = mutableList.filterNot { it == -1 }.joinToString("|")
        return selectedIndexes
    }

    /**
     * A string made only of pipes or blanks, such as "" or "|", counts as no selection.
     */
    private fun String.isEmptySelection(): Boolean = NetUtil.isBlankText(replace("|", ""))

    fun smoothScrollIfNeeded(v: View) {
        // itemHeight is 200dp in pixels; at 3x density it is 600px, so the threshold below is
        // 900px from the screen bottom.
        val itemHeight = 200f.dp2px(context!!)
        val currentY = ViewUtils.getViewY(v)

        // With a 2000px screen and a row at Y 1200, the gap is 800 ≤ 900, so the host is asked to
        // scroll, provided the measured height clears half an item.
        if ((DensityUtils.getScreenHeight(context) - currentY) <= 3 * itemHeight / 2 && (view?.measuredHeight ?: (0 - currentY)) >= itemHeight / 2) {
            reactCall?.run {
                this.action("action_click_smooth_scroll", null)
            }
        }
    }

    private fun applyGroupVisibility(itemView: FilterMoreItemView, title: String) {
        // The stored visibility for the title drives both the option group and the header's
        // selected state, which keeps the arrow and the group in step.
        val visibility = RentFilterHelper.getVisibility(title)
        itemView.setGroupVisible(visibility)
        itemView.getRightSubLlContainer().isSelected = (visibility == View.VISIBLE)
    }

    private fun getFilterData(): FilterData? {
        // Returns null when the global cache is empty or holds another type, and the callers' ?.
        // chains then skip their work.
        return MGlobalCache.getBusinessFilterCache() as? FilterData
    }


    fun bindFilterItem(parent: View, title: String) {
        when (title) {
            RentFilterModel.USE_TYPE.title -> {
                // Single-choice rows read positions with !!, so they throw when no FilterData is
                // cached. Multi-choice rows fall back to "".
                showSingleSubtitle(parent, RentFilterModel.USE_TYPE, getFilterData()!!.rentUseTypePosition)
            }

            RentFilterModel.RENT_TYPE.title -> {
                showSingleSubtitle(parent, RentFilterModel.RENT_TYPE, getFilterData()!!.rentType)
            }

            RentFilterModel.ROOM.title -> {
                showMultiSubtitle(parent, RentFilterModel.ROOM, getFilterData()?.rooms ?: "")
            }

            RentFilterModel.FLOOR.title -> {
                showMultiSubtitle(parent, RentFilterModel.FLOOR, getFilterData()?.floors ?: "")
            }

            RentFilterModel.ELEVATOR.title -> {
                showSingleSubtitle(parent, RentFilterModel.ELEVATOR, getFilterData()!!.rentElevatorPosition)
            }

            RentFilterModel.DECORATE.title -> {
                showMultiSubtitle(parent, RentFilterModel.DECORATE, getFilterData()?.decorates ?: "")
            }

            RentFilterModel.FEATURE.title -> {
                showMultiSubtitle(parent, RentFilterModel.FEATURE, getFilterData()?.features ?: "")
            }
        }
    }

    /**
     * 单次选择
     */
    private fun showSingleSubtitle(parent: View, titleModel: RentFilterModel, position: Int) {
        val subtitleView = parent.findViewById<TextView>(R.id.tvSubTitle)

        // A position outside selectedDescriptions throws IndexOutOfBoundsException.
        subtitleView.text = titleModel.selectedDescriptions[position]
        updateSubtitleColor(subtitleView)
    }

    private fun updateSubtitleColor(subtitleView: TextView) {
        val text = subtitleView.text.toString()
        // Every row is compared with the first rooms description. Text equal to it is shown grey
        // as the unfiltered state, and all other text is black.
        val isEmpty = RentFilterModel.ROOM.selectedDescriptions[0] == text
        val colorId = NetUtil.choose(isEmpty, R.color.font_grey, R.color.font_black)
        subtitleView.setTextColor(resources.getColor(colorId))
    }

    /**
     * A plain holder updated by the seek bar listeners; values start at 0 until initSeekBars fills
     * them from the snapshot.
     */
    private inner class SeekBarModel {
        var minValue = 0
        var maxValue = 0
        var selectedValue = 0
    }

    companion object
}
