/*
 * Builds and runs the "more filters" panel for sell listings: two range seek bars, a third-source
 * toggle, a column of expandable option sections and a multi-select rooms section inserted among
 * them. dataSetting must run before uiSetting, because setupSeekBars reads the deep copy it takes,
 * and uiSetting must add every section before bindFilterToViews, because all lookups go through
 * findItemByTag over the built container. Each tap rewrites a section's subtitle and posts a
 * delayed refresh that writes the UI into the object from getInitSaleFilterDataV2 and sends the
 * resulting condition count to the host. confirm writes the same state into
 * GlobalCache.sellFilterData(), reset replaces the cached filter with defaults, and cancel puts
 * the snapshot back.
 */
package com.alsavia.sell.module.filter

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
import com.android.lib.view.togglebutton.togglebutton.ToggleButton
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.filter.SeekBarData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.BusinessType
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.R
import com.alsavia.sell.databinding.SellFragmentFitlerMoreBinding
import com.alsavia.sell.databinding.SellIncludeFilterMoreRoomsBinding
import com.alsavia.ui.FilterFlowLayout
import com.alsavia.ui.FilterMoreItemView
import com.alsavia.ui.OnFilterItemClickListener
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.databinding.UiIncludeFilterItemsRightSubTitleBinding
import com.zenmetor.ui.dpToPx
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.KKSeekBar
import com.zenmetor.ui.safeToInt
import com.zenmetor.ui.toArrayList
import com.zenmetor.ui.toInt
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.singleLine

class SellFilterFragment : CommonFragment(), OnFilterItemClickListener {
    /**
     * Mutable holder for one seek bar's last reported range; the KKSeekBar listeners update it and
     * confirm, reset and applyUiToFilterData read it instead of querying the bar.
     */
    private class SeekBarModel(
        var minValue: Int = 0,
        var maxValue: Int = 0,
        var currentValue: Int = 0
    )

    /**
     * Root binding inflated in onCreateView; every other method reaches views through it, so none
     * may run before onCreateView.
     */
    private lateinit var vBind: SellFragmentFitlerMoreBinding
    /**
     * Set only in addRoomsSection; onClick reads it, so onClick before uiSetting would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var vFilterRooms: SellIncludeFilterMoreRoomsBinding
    /**
     * Snapshot of the cached filter taken when the panel opens; cancel writes it back and
     * setupSeekBars seeds the range models from it.
     */
    private var filterData: SellFilterData? = null
    /**
     * Both range models are lateinit and created in setupSeekBars, so confirm, reset or a refresh
     * before uiSetting would throw.
     */
    private lateinit var areaSeekbarCached: SeekBarModel
    private lateinit var priceSeekbarCached: SeekBarModel
    /**
     * Stays null when the hosting activity is not a CCReactCall, in which case scroll requests and
     * button refreshes are silently dropped.
     */
    private var reactCall: CCReactCall<*>? = null
    /**
     * Defaults to the second-hand category and is overridden by the "busSubType" argument in
     * dataSetting; it decides which sections uiSetting builds.
     */
    private var busSubType: Int = BusinessSellSubType.SEND_HAND.category

    companion object {}

    /**
     * Returns 0 because the layout comes from the binding inflated in onCreateView.
     */
    override fun getLayoutId(): Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        reactCall = activity as? CCReactCall<*>
    }

    override fun dataSetting() {
        // deepCopy keeps this snapshot apart from later writes to the cached object made by
        // confirm and by the section header clicks.
        filterData = GlobalCache.sellFilterData().deepCopy()
        busSubType = getArgs().getInt("busSubType", busSubType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vBind = SellFragmentFitlerMoreBinding.inflate(inflater, null, false)
        return vBind.root
    }

    override fun uiSetting() {
        // Bold is faked through the paint, so it applies to whatever text the view holds, not to a
        // typeface.
        val paint = vBind.tvNonNetHouse.paint
        paint?.isFakeBoldText = true

        // Every toggle flip schedules a count refresh so the host's button text follows the UI.
        vBind.thirdSource.setOnToggleChanged(object : ToggleButton.OnToggleChanged {
            override fun onToggle(on: Boolean) {
                postRefreshButtons()
            }
        })
        // Runs before the sections are built because it needs filterData and creates the range
        // models that later refreshes read.
        setupSeekBars()
        val items = mutableListOf(
            SellFilterModel.USE_TYPE,
            SellFilterModel.LOOP_LINE,
            SellFilterModel.FLOOR,
            SellFilterModel.ELEVATOR,
            SellFilterModel.BUILD_AGE,
            SellFilterModel.PUBLISH_TIME
        )
        // First-hand listings drop the elevator and building-age sections and append build state,
        // giving the order USE_TYPE, LOOP_LINE, FLOOR, PUBLISH_TIME, BUILD_STATE.
        if (busSubType == BusinessSellSubType.FIRST_HAND.category) {
            items.remove(SellFilterModel.ELEVATOR)
            items.remove(SellFilterModel.BUILD_AGE)
            items.add(SellFilterModel.BUILD_STATE)
        }
        val itemList = toArrayList(items)
        vBind.llCommonItemsCtr.let { container ->
            itemList.forEach { item ->
                val itemView = FilterMoreItemView(container.context)
                // Every section starts collapsed; bindFilterToViews later applies the stored
                // expand state through updateGroupVisibility.
                itemView.setGroupVisible(View.GONE)
                // The title tag is the only key used to find a section again in findItemByTag,
                // confirm and the click handlers, so titles must stay unique.
                itemView.setTag(R.id.ui_auto_tag, item.title)
                itemView.getRightSubLlContainer().isSelected = false
                if (item == SellFilterModel.FLOOR) {
                    // Floor is the only section built in multi-select mode; onFilterItemClick and
                    // confirm read it through getMultiSelected.
                    itemView.setMultiType(true)
                }
                itemView.setFilterItemClickListener(this)
                val rightSubView = LayoutInflater.from(context!!).inflate(R.layout.sell_filter_more_item_right_sub_module, null)
                itemView.getRightSubLlContainer().addView(rightSubView)
                (itemView.getRightSubLlContainer().parent as View).setOnClickListener {
                    val willSelected = !itemView.getRightSubLlContainer().isSelected
                    itemView.getRightSubLlContainer().isSelected = willSelected
                    itemView.setGroupVisible(
                        if (willSelected) View.VISIBLE else View.GONE
                    )
                    if (willSelected) {
                        smoothScrollIfNeeded(itemView)
                    }
                    GlobalCache.sellFilterData().let {
                        val key = itemView.getTag(R.id.ui_auto_tag) as String
                        val value = if (itemView.getRightSubLlContainer().isSelected) 1 else 0
                        (value != 0).toInt()
                        it.updateExpandState(key, value)
                    }
                }
                itemView.setItemViewCount(3)
                itemView.setItemViewHeight(dpToPx(24.0f, itemView.context!!).toInt())
                // The option list comes straight from the model's selectedDescriptions, so option
                // positions returned by the view index into that same array.
                itemView.setTitleAndChildren(item.title, item.selectedDescriptions)
                container.addView(itemView)
                // After each section come a 16 dp spacer and a divider, so every section occupies
                // exactly three children of the container; addRoomsSection relies on this.
                val space = Space(context)
                space.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(16.0f, space.context!!).toInt()
                )
                container.addView(space)
                val divider = View(context)
                // The divider is 1 px high.
                divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                divider.backgroundColor = divider.resources.getColor(R.color.font_grey_cc)
                container.addView(divider)
            }
            // Called after the loop so that child indices 6 to 8 already exist for the inserted
            // rooms views.
            addRoomsSection(container)
            val bottomSpace = Space(context)
            bottomSpace.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(20.0f, bottomSpace.context).toInt()
            )
            container.addView(bottomSpace)
        }

        // Looked up from the root because the title lives inside the rooms layout added above.
        val roomTitle = vBind.root.findViewById<TextView>(R.id.tvRoomTitle)
        roomTitle?.let {
            it.paint.isFakeBoldText = true
        }

        // Only the floor subtitle is width-limited, since a multi-select joins several
        // descriptions into one line.
        val floorView = findItemByTag<FilterMoreItemView>(SellFilterModel.FLOOR.title)
        floorView?.let {
            limitSubtitleWidth(it)
        }
        // Must stay last: it locates sections by tag, so they have to be in the container first.
        bindFilterToViews()
    }

    /**
     * Inserts the rooms section, its 12 dp spacer and its divider after the first two sections and
     * wires its title toggle and option selection.
     */
    private fun addRoomsSection(parent: LinearLayout) {
        val views = SellIncludeFilterMoreRoomsBinding.inflate(LayoutInflater.from(context!!), null, false)
        vFilterRooms = views
        UiIncludeFilterItemsRightSubTitleBinding.bind(vFilterRooms.root)
        // Tagging the root with the rooms title lets findItemByTag return this layout, whose
        // children are then searched for rectRooms.
        vFilterRooms.root.setTag(R.id.ui_auto_tag, SellFilterModel.ROOM.title)
        // Each earlier section takes three children (view, space, divider), so index 6 follows
        // USE_TYPE and LOOP_LINE; indices 7 and 8 place the spacer and line right after it.
        parent.addView(vFilterRooms.root, 6)
        val space = Space(context)
        space.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpToPx(12.0f, space.context!!).toInt()
        )
        parent.addView(space, 7)
        val line = View(context)
        line.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        line.backgroundColor = line.resources.getColor(R.color.font_grey_cc)
        parent.addView(line, 8)
        //房间标题栏，点击展开或收起房间多选条
        vFilterRooms.llTitleCtr.setOnClickListener(this)
        val rectRooms = vFilterRooms.rectRooms
        rectRooms.setSelectedListener(object : RectSeletedView.onSelectedListener {
            // If the selection string would be empty, for example all entries 0 giving "", the
            // first option is clicked instead and this call ends, so the description and refresh
            // come from that click.
            override fun onSelected(viewGroup: ViewGroup, view: View, integer: Int) {
                val newSelectedStr = joinSelectedIndices(rectRooms.multiSelected.toTypedArray())
                if (hasNoSelection(newSelectedStr)) {
                    rectRooms.getChildAt(0).performClick()
                    return
                }
                applyDescriptionByKeys(
                    vFilterRooms.llTitleCtr,
                    SellFilterModel.ROOM,
                    joinSelectedIndices(rectRooms.multiSelected.toTypedArray())
                )
                postRefreshButtons()
            }
        })
    }

    /**
     * Keeps single-choice sections from ending up with nothing chosen and rewrites the tapped
     * section's subtitle; parent is the flow layout, and its parent is taken to be the
     * FilterMoreItemView.
     */
    override fun onFilterItemClick(
        v: View?,
        clickIndex: Int,
        clickTag: String?,
        parent: FilterFlowLayout
    ) {
        val isFirstItem = clickIndex == 0
        // Inverts the view's selected flag as it is when the callback runs; together with
        // isFirstItem it decides whether the first option is clicked in its place.
        val currentSelected = !v!!.isSelected
        val singleChoiceSections = listOf(
            SellFilterModel.USE_TYPE.title, SellFilterModel.LOOP_LINE.title,
            SellFilterModel.ELEVATOR.title, SellFilterModel.BUILD_AGE.title,
            SellFilterModel.PUBLISH_TIME.title, SellFilterModel.BUILD_STATE.title
        )
        // In a single-choice section, a non-first option whose flag was unselected makes the
        // handler click the first option and stop; any other section falls back to the first
        // option only when no option is left selected.
        if (clickTag in singleChoiceSections) {
            if (currentSelected && !isFirstItem) {
                parent.getChildAt(0).performClick()
                return
            }
        } else if (hasNoSelection(joinSelectedIndices(parent.getMultiSelected()))) {
            parent.getChildAt(0).performClick()
            return
        }
        var matchedModel: SellFilterModel? = null
        when (clickTag) {
            SellFilterModel.USE_TYPE.title -> matchedModel = SellFilterModel.USE_TYPE
            SellFilterModel.LOOP_LINE.title -> matchedModel = SellFilterModel.LOOP_LINE
            SellFilterModel.ELEVATOR.title -> matchedModel = SellFilterModel.ELEVATOR
            SellFilterModel.BUILD_AGE.title -> matchedModel = SellFilterModel.BUILD_AGE
            SellFilterModel.PUBLISH_TIME.title -> matchedModel = SellFilterModel.PUBLISH_TIME
            SellFilterModel.BUILD_STATE.title -> matchedModel = SellFilterModel.BUILD_STATE
            // The floor subtitle is built 150 ms later on the main looper from the multi-select
            // state at that moment; the single-choice cases instead get their subtitle straight
            // from clickIndex below.
            SellFilterModel.FLOOR.title -> {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        applyDescriptionByKeys(
                            parent.parent as FilterMoreItemView,
                            SellFilterModel.FLOOR,
                            joinSelectedIndices((parent.parent as FilterMoreItemView).getMultiSelected())
                        )
                    },
                    150
                )
            }
        }
        matchedModel?.let {
            applyDescriptionByIndex(parent.parent as FilterMoreItemView, it, clickIndex)
        }
        // Every click that gets here, single or multi, schedules one count refresh.
        postRefreshButtons()
    }

    /**
     * Only the rooms title is handled here; it toggles the rooms grid, scrolls when expanding and
     * stores 1 or 0 as the rooms expand state.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == vFilterRooms.llTitleCtr) {
            vFilterRooms.llTitleCtr.isSelected = !vFilterRooms.llTitleCtr.isSelected
            vFilterRooms.rectRooms.visibility = if (vFilterRooms.llTitleCtr.isSelected) View.VISIBLE else View.GONE
            if (vFilterRooms.llTitleCtr.isSelected) {
                smoothScrollIfNeeded(vFilterRooms.llTitleCtr)
            }
            GlobalCache.sellFilterData().let {
                val title = SellFilterModel.ROOM.title
                val selected = if (vFilterRooms.llTitleCtr.isSelected) 1 else 0
                (selected != 0).toInt()
                it.updateExpandState(title, selected)
            }
        }
    }

    /**
     * Writes the panel's state into the cached filter field by field: toggle as 1 or 0, range
     * models into start, end and total, single-choice sections as their selected position (0 when
     * the section is absent), rooms and floor as "|"-joined indices.
     */
    fun confirm() {
        GlobalCache.sellFilterData().let {
            it.onlyDfySource = NetUtil.choose(vBind.thirdSource.toggle, 1, 0)
        }
        GlobalCache.sellFilterData().let {
            it.price?.let { data ->
                data.end = priceSeekbarCached.maxValue
                data.start = priceSeekbarCached.minValue
                data.total = priceSeekbarCached.currentValue
            }
        }
        GlobalCache.sellFilterData().let {
            it.areaSize?.let { data ->
                data.end = areaSeekbarCached.maxValue
                data.start = areaSeekbarCached.minValue
                data.total = areaSeekbarCached.currentValue
            }
        }
        GlobalCache.sellFilterData().let {
            // Sections removed for first-hand listings are not found, so their fields are written
            // as 0.
            it.property = findItemByTag<FilterMoreItemView>(SellFilterModel.USE_TYPE.title)?.getSelectPosition() ?: 0
        }
        GlobalCache.sellFilterData().let {
            it.loopLine = findItemByTag<FilterMoreItemView>(SellFilterModel.LOOP_LINE.title)?.getSelectPosition() ?: 0
        }

        findItemByTag<View>(SellFilterModel.ROOM.title)
            ?.findViewById<RectSeletedView>(R.id.rectRooms)?.let { rect ->
                GlobalCache.sellFilterData().let {
                    // Entries equal to 1 keep their index and the rest are dropped, so a rooms
                    // state of [0, 1, 1] is stored as "1|2".
                    val roomRet = rect.multiSelected.mapIndexed { index, value ->
                        NetUtil.choose(value == 1, index, -1)
                    }.filter { it != -1 }.toTypedArray()
                    it.rooms = roomRet.joinToString("|")
                }
            }

        findItemByTag<FilterMoreItemView>(SellFilterModel.FLOOR.title)?.let { floorView ->
            GlobalCache.sellFilterData().let {
                val floorRet = floorView.getMultiSelected().mapIndexed { index, value ->
                    NetUtil.choose(value == 1, index, -1)
                }.filter { it != -1 }.toTypedArray()
                it.floor = floorRet.joinToString("|")
            }
        }

        GlobalCache.sellFilterData().let {
            it.elevator = findItemByTag<FilterMoreItemView>(SellFilterModel.ELEVATOR.title)?.getSelectPosition() ?: 0
        }
        GlobalCache.sellFilterData().let {
            it.age = findItemByTag<FilterMoreItemView>(SellFilterModel.BUILD_AGE.title)?.getSelectPosition() ?: 0
        }
        GlobalCache.sellFilterData().let {
            it.ptime = findItemByTag<FilterMoreItemView>(SellFilterModel.PUBLISH_TIME.title)?.getSelectPosition() ?: 0
        }
        GlobalCache.sellFilterData().let {
            it.jf = findItemByTag<FilterMoreItemView>(SellFilterModel.BUILD_STATE.title)?.getSelectPosition() ?: 0
        }
    }

    /**
     * Replaces the cached filter for the current location with createDefault's result and puts the
     * range models back to 0..3200 and 0..520; the seek bar views and sections are not changed
     * here, so only the refreshed count reflects the reset.
     */
    fun reset() {
        GlobalCache.sellFilterData().let {
            val initialData = it.createDefault()
            MGlobalCache.putBusinessFilterCache(
                MGlobalCache.loadBusLocation(),
                BusinessType.SELL.category,
                initialData
            )
        }

        val priceData = SeekBarData(0, 3200, 3200)
        priceSeekbarCached.apply {
            minValue = priceData.start
            maxValue = priceData.end
            currentValue = priceData.total
        }
        val areaData = SeekBarData(0, 520, 520)
        areaSeekbarCached.apply {
            minValue = areaData.start
            maxValue = areaData.end
            currentValue = areaData.total
        }
        postRefreshButtons()
    }

    /**
     * Pushes the cached filter into the views: toggle, both seek bars, then each section's
     * selection, expand state and subtitle.
     */
    fun bindFilterToViews() {
        GlobalCache.sellFilterData()
        // The toggle follows SellFilterHelper.isThirdSourceOff rather than reading onlyDfySource
        // directly.
        if (SellFilterHelper.isThirdSourceOff()) {
            vBind.thirdSource.setToggleOff()
        } else {
            vBind.thirdSource.setToggleOn()
        }
        GlobalCache.sellFilterData().let {
            it.price?.let {
                vBind.priceSeekBar.setValuesAsync(it.start, it.end, it.total)
            }
        }
        GlobalCache.sellFilterData().let {
            it.areaSize?.let {
                vBind.areaSeekBar.setValuesAsync(it.start, it.end, it.total)
            }
        }

        findItemByTag<FilterMoreItemView>(SellFilterModel.USE_TYPE.title)?.let {
            it.setSelectPosition(GlobalCache.sellFilterData().property ?: 0)
            updateGroupVisibility(it, SellFilterModel.USE_TYPE.title)
            applySelectedDescription(it, SellFilterModel.USE_TYPE.title)
        }
        findItemByTag<FilterMoreItemView>(SellFilterModel.LOOP_LINE.title)?.let {
            it.setSelectPosition(GlobalCache.sellFilterData().loopLine ?: 0)
            updateGroupVisibility(it, SellFilterModel.LOOP_LINE.title)
            applySelectedDescription(it, SellFilterModel.LOOP_LINE.title)
        }

        findItemByTag<View>(SellFilterModel.ROOM.title)?.let { wrapper ->
            val octopus = wrapper.findViewById<RectSeletedView>(R.id.rectRooms)
            octopus?.let {
                val roomStr = GlobalCache.sellFilterData().rooms ?: ""
                // A stored value such as "0|3" marks indices 0 and 3 and skips parts that are not
                // integers; anything the helper does not treat as meaningful selects index 0 only.
                if (SellFilterHelper.hasMeaningfulValue(roomStr)) {
                    roomStr.split("|").forEach { part ->
                        val index = part.toIntOrNull()
                        if (index != null) {
                            octopus.setMultiSelected(index)
                        }
                    }
                } else {
                    octopus.setMultiSelected(0)
                }
                // The rooms grid's visibility and its title's selected flag both come from the
                // stored expand state, matching what onClick toggles.
                val visibility = SellFilterHelper.getGroupVisibility(SellFilterModel.ROOM.title)
                octopus.visibility = visibility
                (vFilterRooms.rectRooms.parent as View).findViewById<View>(R.id.llTitleCtr).isSelected = visibility == View.VISIBLE
                applySelectedDescription(
                    octopus.parent as View,
                    SellFilterModel.ROOM.title
                )
            }
        }

        findItemByTag<FilterMoreItemView>(SellFilterModel.FLOOR.title)?.let {
            val floorStr = GlobalCache.sellFilterData().floor ?: ""
            val floorArray = floorStr.split("|")
            val floorLists = floorArray.map {
                // Each parsed list holds every non-empty part of floorStr, so "2|4" parses to 2
                // and 4; Integer.parseInt throws on a part that is not a number.
                if (SellFilterHelper.hasMeaningfulValue(floorStr)) {
                    floorStr.split("|")
                        .filter { part -> !TextUtils.isEmpty(part) }
                        .map { part -> Integer.parseInt(part) }
                } else {
                    listOf()
                }
            }
            val floorRet = mutableListOf<Int>()
            floorLists.forEach { list ->
                floorRet.addAll(list)
            }
            // With no stored floors the first option is selected, so the section never starts
            // empty.
            if (floorRet.size == 0) {
                floorRet.add(0)
            }
            it.setMultiSelectedByPosition(
                floorRet.toTypedArray()
            )
            updateGroupVisibility(it, SellFilterModel.FLOOR.title)
            applySelectedDescription(it, SellFilterModel.FLOOR.title)
        }

        findItemByTag<FilterMoreItemView>(SellFilterModel.ELEVATOR.title)?.let {
            it.setSelectPosition(GlobalCache.sellFilterData().elevator ?: 0)
            updateGroupVisibility(it, SellFilterModel.ELEVATOR.title)
            applySelectedDescription(it, SellFilterModel.ELEVATOR.title)
        }

        findItemByTag<FilterMoreItemView>(SellFilterModel.BUILD_AGE.title)?.let {
            it.setSelectPosition(GlobalCache.sellFilterData().age ?: 0)
            updateGroupVisibility(it, SellFilterModel.BUILD_AGE.title)
            applySelectedDescription(it, SellFilterModel.BUILD_AGE.title)
        }

        findItemByTag<FilterMoreItemView>(SellFilterModel.PUBLISH_TIME.title)?.let {
            it.setSelectPosition(GlobalCache.sellFilterData().ptime ?: 0)
            updateGroupVisibility(it, SellFilterModel.PUBLISH_TIME.title)
            applySelectedDescription(it, SellFilterModel.PUBLISH_TIME.title)
        }

        findItemByTag<FilterMoreItemView>(SellFilterModel.BUILD_STATE.title)?.let {
            it.setSelectPosition(GlobalCache.sellFilterData().jf ?: 0)
            updateGroupVisibility(it, SellFilterModel.BUILD_STATE.title)
            applySelectedDescription(it, SellFilterModel.BUILD_STATE.title)
        }
    }

    /**
     * Scans only the direct children of the common container and returns the first whose
     * ui_auto_tag equals tag; the cast to T is unchecked, so a wrong T fails only where the result
     * is used.
     */
    fun <T> findItemByTag(tag: String): T? {
        vBind.llCommonItemsCtr.apply {
            (0..childCount - 1).forEach {
                val child = getChildAt(it)
                if (tag == child.getTag(R.id.ui_auto_tag)) {
                    return child as T
                }
            }
        }
        return null
    }

    /**
     * Seeds the range models from the snapshot (which must have price and areaSize, as both are
     * non-null asserted), makes each bar's listener overwrite its model, and sets the bars from
     * the current cached values.
     */
    private fun setupSeekBars() {
        areaSeekbarCached = SeekBarModel()
        areaSeekbarCached.apply {
            minValue = filterData!!.areaSize!!.start
            maxValue = filterData!!.areaSize!!.end
            currentValue = filterData!!.areaSize!!.total
        }
        priceSeekbarCached = SeekBarModel()
        priceSeekbarCached.apply {
            minValue = filterData!!.price!!.start
            maxValue = filterData!!.price!!.end
            currentValue = filterData!!.price!!.total
        }
        vBind.priceSeekBar.setSeekBarChangedListener(object :
            KKSeekBar.OnSelectedSeekBarListener {
            override fun onRangeChanged(min: Int, max: Int, current: Int) {
                priceSeekbarCached.apply {
                    maxValue = max
                    minValue = min
                    currentValue = current
                }
            }
        })
        vBind.areaSeekBar.setSeekBarChangedListener(object :
            KKSeekBar.OnSelectedSeekBarListener {
            override fun onRangeChanged(min: Int, max: Int, current: Int) {
                areaSeekbarCached.apply {
                    maxValue = max
                    minValue = min
                    currentValue = current
                }
            }
        })
        val sellFilterData = GlobalCache.sellFilterData()
        if (sellFilterData != null) {
            val data = sellFilterData.price
            data?.let {
                vBind.priceSeekBar?.let {
                    it.setValuesAsync(data.start, data.end, data.total)
                }
            }
        }

        val sellFilterData2 = GlobalCache.sellFilterData()
        if (sellFilterData2 != null) {
            val data = sellFilterData2.areaSize
            data?.let {
                vBind.areaSeekBar.setValuesAsync(data.start, data.end, data.total)
            }
        }
        vBind.tvAreaTitle.paint?.isFakeBoldText = true
        vBind.tvPriceTitle.paint?.isFakeBoldText = true
    }

    /**
     * Caps the subtitle at 200 dp on one line with the end cut off; if no view with the
     * "tvSubtitle" tag exists, nothing changes.
     */
    private fun limitSubtitleWidth(view: FilterMoreItemView) {
        val tv = view.getRightSubLlContainer().findViewWithTag<TextView>("tvSubtitle")
        if (tv != null) {
            val maxPx = dpToPx(200.0f, context!!).toInt()
            tv.maxWidth = maxPx
            tv.singleLine = true
            tv.ellipsize = TextUtils.TruncateAt.END
        }
    }

    // 点击项靠近屏幕底部且内容足够高时，通知外层平滑滚动
    fun smoothScrollIfNeeded(v: View) {
        // With threshold T = 200 dp, the anchor counts as near the bottom when it is at most 1.5 T
        // (300 dp) above the screen's bottom, and the panel counts as tall when its measured
        // height is at least 0.5 T (100 dp). Where 1 dp is 3 px on a 2000 px screen, T is 600 px,
        // so an anchor at y 1200 is 800 px from the bottom, within 900 px, and fires the scroll.
        val threshold = dpToPx(200.0f, context!!)
        val anchorY = ViewUtils.getViewY(v)
        val screenHeight = DensityUtils.getScreenHeight(context)
        val distanceToBottom = (screenHeight - anchorY).toFloat()
        val isAnchorNearBottom = distanceToBottom <= threshold * 3 / 2
        val isContainerTall = vBind.root.measuredHeight >= threshold / 2
        if (isAnchorNearBottom && isContainerTall) {
            reactCall?.action("action_click_smooth_scroll", null)
        }
    }

    /**
     * Reads the stored expand state for the tag and shows or hides the section's option group to
     * match.
     */
    private fun updateGroupVisibility(view: FilterMoreItemView, tag: String) {
        val visibility = SellFilterHelper.getGroupVisibility(tag)
        view.setGroupVisible(visibility)
        // The header's selected state mirrors the group being shown.
        view.getRightSubLlContainer().isSelected = visibility == View.VISIBLE
    }

    /**
     * Picks the stored field for the section's title and renders it; unknown titles do nothing.
     * Single-choice fields default to 0 and multi-select strings default to "".
     */
    fun applySelectedDescription(view: View, tag: String) {
        when (tag) {
            SellFilterModel.USE_TYPE.title -> {
                applyDescriptionByIndex(
                    view,
                    SellFilterModel.USE_TYPE,
                    GlobalCache.sellFilterData().property ?: 0
                )
            }

            SellFilterModel.LOOP_LINE.title -> {
                applyDescriptionByIndex(
                    view,
                    SellFilterModel.LOOP_LINE,
                    GlobalCache.sellFilterData().loopLine ?: 0
                )
            }

            SellFilterModel.ROOM.title -> {
                applyDescriptionByKeys(
                    view,
                    SellFilterModel.ROOM,
                    GlobalCache.sellFilterData().rooms ?: ""
                )
            }

            SellFilterModel.FLOOR.title -> {
                applyDescriptionByKeys(
                    view,
                    SellFilterModel.FLOOR,
                    GlobalCache.sellFilterData().floor ?: ""
                )
            }

            SellFilterModel.ELEVATOR.title -> {
                applyDescriptionByIndex(
                    view,
                    SellFilterModel.ELEVATOR,
                    GlobalCache.sellFilterData().elevator ?: 0
                )
            }

            SellFilterModel.BUILD_AGE.title -> {
                applyDescriptionByIndex(
                    view,
                    SellFilterModel.BUILD_AGE,
                    GlobalCache.sellFilterData().age ?: 0
                )
            }

            SellFilterModel.PUBLISH_TIME.title -> {
                applyDescriptionByIndex(
                    view,
                    SellFilterModel.PUBLISH_TIME,
                    GlobalCache.sellFilterData().ptime ?: 0
                )
            }

            SellFilterModel.BUILD_STATE.title -> {
                applyDescriptionByIndex(
                    view,
                    SellFilterModel.BUILD_STATE,
                    GlobalCache.sellFilterData().jf ?: 0
                )
            }
        }
    }

    /**
     * Shows the description at index; a negative index, for no selection, leaves the subtitle
     * unchanged. An index past the end of selectedDescriptions throws.
     */
    private fun applyDescriptionByIndex(view: View, model: SellFilterModel, index: Int) {
        if (index < 0) return
        val subTitle = view.findViewById<TextView>(R.id.tvSubTitle)
        subTitle.text = model.selectedDescriptions[index]
        updateTextColor(subTitle)
    }

    // keys 为以 "|" 分隔的选项下标
    private fun applyDescriptionByKeys(view: View, model: SellFilterModel, keys: String) {
        // For "2|0" the text is descriptions[2] then descriptions[0] joined by ","; the order
        // follows the keys string.
        val subTitle = view.findViewById<TextView>(R.id.tvSubTitle)
        // An empty keys string splits into one empty element. The descriptions go through
        // distinct, so the text is in option order with duplicates removed.
        val descriptionText = keys.split("|")
            .map {
                model.selectedDescriptions[safeToInt(it)]
            }
            .distinct()
            .joinToString(",")
        subTitle.text = descriptionText
        updateTextColor(subTitle)
    }

    /**
     * The subtitle turns grey only when its text equals the rooms section's first description, and
     * black otherwise; every section is compared against that same string.
     */
    private fun updateTextColor(view: TextView) {
        val s = view.text.toString()
        val color = NetUtil.choose(
            SellFilterModel.ROOM.selectedDescriptions[0] == s,
            R.color.font_grey,
            R.color.font_black
        )
        view.setTextColor(resources.getColor(color))
    }

    // 把选中状态数组转成以 "|" 分隔的选中下标
    private fun joinSelectedIndices(array: Array<Int>): String {
        // For the state array [1, 0, 1] this returns "0|2"; entries other than 1 count as
        // unselected.
        return array.mapIndexed { index, value ->
            NetUtil.choose(value == 1, index, -1)
        }
            .filter { it != -1 }
            .toTypedArray()
            .joinToString("|")
    }

    /**
     * Writes back the snapshot from dataSetting, undoing changes that header clicks or confirm
     * made to the cached filter.
     */
    fun cancel() {
        filterData?.let {
            MGlobalCache.putBusinessFilterCache(MGlobalCache.loadBusLocation(), BusinessType.SELL.category, it)
        }
    }

    /**
     * True for "" and for strings made only of separators, such as "|".
     */
    private fun hasNoSelection(str: String): Boolean {
        return TextUtils.isEmpty(str.replace("|", ""))
    }

    /**
     * After 150 ms on the main looper the UI is written into the preview object and the host gets
     * the condition count under "count" with action "action_refresh_buttons_text"; each call posts
     * its own runnable, so quick taps send several refreshes.
     */
    private fun postRefreshButtons() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                reactCall?.let {
                    val bundle = Bundle().apply {
                        putInt("count", applyUiToFilterData())
                    }
                    it.action("action_refresh_buttons_text", bundle)
                }
            },
            150
        )
    }

    // 将当前界面选择写入预览用的筛选数据并返回条件数
    private fun applyUiToFilterData(): Int {
        // Fills the object from getInitSaleFilterDataV2 in place of GlobalCache.sellFilterData(),
        // so a refresh writes nothing to the cached filter.
        return GlobalCache.getInitSaleFilterDataV2().let {
            it.onlyDfySource = NetUtil.choose(vBind.thirdSource.toggle, 1, 0)
            it.price?.let { data ->
                data.end = priceSeekbarCached.maxValue
                data.start = priceSeekbarCached.minValue
                data.total = priceSeekbarCached.currentValue
            }
            it.areaSize?.let { data ->
                data.end = areaSeekbarCached.maxValue
                data.start = areaSeekbarCached.minValue
                data.total = areaSeekbarCached.currentValue
            }
            // Math.max turns a negative position into 0 before it is stored.
            it.property = Math.max(
                0,
                findItemByTag<FilterMoreItemView>(SellFilterModel.USE_TYPE.title)?.getSelectPosition()
                    ?: 0
            )
            it.loopLine = Math.max(
                0,
                findItemByTag<FilterMoreItemView>(SellFilterModel.LOOP_LINE.title)?.getSelectPosition()
                    ?: 0
            )

            findItemByTag<View>(SellFilterModel.ROOM.title)?.findViewById<RectSeletedView>(R.id.rectRooms)
                ?.let { rect ->
                    val roomRet = rect.multiSelected.mapIndexed { index, value ->
                        NetUtil.choose(value == 1, index, -1)
                    }.filter { it != -1 }.toTypedArray()
                    it.rooms = roomRet.joinToString("|")
                }
            findItemByTag<FilterMoreItemView>(SellFilterModel.FLOOR.title)?.let { floorView ->
                val floorRet = floorView.getMultiSelected().mapIndexed { index, value ->
                    NetUtil.choose(value == 1, index, -1)
                }.filter { it != -1 }.toTypedArray()
                it.floor = floorRet.joinToString("|")
            }

            it.elevator = Math.max(
                0,
                findItemByTag<FilterMoreItemView>(SellFilterModel.ELEVATOR.title)?.getSelectPosition()
                    ?: 0
            )

            it.age = Math.max(
                0,
                findItemByTag<FilterMoreItemView>(SellFilterModel.BUILD_AGE.title)?.getSelectPosition()
                    ?: 0
            )

            it.ptime = Math.max(
                0,
                findItemByTag<FilterMoreItemView>(SellFilterModel.PUBLISH_TIME.title)?.getSelectPosition()
                    ?: 0
            )
            it.jf = Math.max(
                0,
                findItemByTag<FilterMoreItemView>(SellFilterModel.BUILD_STATE.title)?.getSelectPosition()
                    ?: 0
            )
            // The condition count comes from getMoreTabCount on the filled object, and
            // applyUiToFilterData returns it to postRefreshButtons.
            it.getMoreTabCount()
        }
    }
}
