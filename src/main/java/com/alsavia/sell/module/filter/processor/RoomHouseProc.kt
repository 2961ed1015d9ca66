/*
 * Builds and drives the room-count filter section. instantiate inflates the layout and wires a
 * multi-select listener. update pushes a SellFilterData's pipe-separated rooms value into the
 * selector and refreshes visibility and subtitle. confirm and cacheCategoryValue turn the
 * selection back into a pipe-joined string, written by reflection into the data field named by the
 * mode type's cachePName. instantiate must run before any other member, since vRooms and vSubTitle
 * are lateinit.
 */
package com.alsavia.sell.module.filter.processor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.printTagged
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.R
import com.alsavia.sell.databinding.SellIncludeFilterMoreRoomsBinding
import com.alsavia.sell.module.filter.SellFilterHelper
import com.alsavia.sell.module.filter.adapter.FilterModelType
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.databinding.UiIncludeFilterItemsRightSubTitleBinding
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil

class RoomHouseProc : BaseFilterProcessor() {
    private lateinit var vRooms: SellIncludeFilterMoreRoomsBinding
    private lateinit var vSubTitle: UiIncludeFilterItemsRightSubTitleBinding
    private val TAG = "RoomHouseProc"
    override fun instantiate(context: Context, filterWrapper: View): View {
        vRooms = SellIncludeFilterMoreRoomsBinding.inflate(LayoutInflater.from(context), null, false)
        // vSubTitle is bound to the same root as vRooms, so both bindings share one inflated
        // hierarchy.
        this.vSubTitle = UiIncludeFilterItemsRightSubTitleBinding.bind(vRooms.root)
        vRooms.tvRoomTitle.paint.isFakeBoldText = true
        vRooms.root.setPadding(
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 16f),
            vRooms.root.top,
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 16f),
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 8f)
        )
        vRooms.root.setTag(R.id.ui_auto_tag, FilterModelType.ROOM.name)
        vRooms.llTitleCtr.tag = "TAG_OTHER_TITLE_CONTAINER"
        vRooms.rectRooms.tag = "TAG_OTHER_TITLE_ITEMS"

        val rect = vRooms.rectRooms
        // On every selection change the whole selection is rechecked: with no manual choice, child
        // 0 is clicked; otherwise the subtitle and the buttons' text are refreshed.
        rect.setSelectedListener { _, _, _ ->
            // nothing selected by hand: fall back to the first item
            if (isManualMultiSelectedNone(getPositionsSelectedFlag(rect.getMultiSelected().toTypedArray()))) {
                rect.getChildAt(0).performClick()
            } else {
                setMultiSubtitleByGroupTag(
                    vRooms.llTitleCtr,
                    FilterModelType.ROOM,
                    getPositionsSelectedFlag(rect.getMultiSelected().toTypedArray())
                )
                sendControlAction("action_refresh_buttons_text")
            }
        }
        return vRooms.root
    }

    override fun reset(data: IFilterData, notify: Boolean) {
        // With notify false, reset leaves the view untouched.
        if (!notify) return
        update(data)
    }

    override fun onCreate(data: IFilterData?) {
        // A null argument falls back to the globally cached filter data.
        update(data ?: GlobalCache.sellFilterData.invoke())
    }

    override fun update(data: IFilterData) {
        // Any IFilterData other than SellFilterData throws ClassCastException here.
        val typedData = data as SellFilterData
        val should = SellFilterHelper.hasMeaningfulValue(typedData.rooms)
        if (should) {
            // For example rooms "1|3|x" selects items 1 and 3 and skips the non-numeric piece;
            // without a meaningful value only item 0 is selected.
            typedData.rooms.split("|").forEach {
                it.toIntOrNull()?.let { num ->
                    vRooms.rectRooms.setMultiSelected(num)
                }
            }
        } else vRooms.rectRooms.setMultiSelected(0)

        val vis = SellFilterHelper.getDataGroupVisibility(data, mModeType?.name.toString())
        vRooms.rectRooms.visibility = vis
        // The title's selected state mirrors visibility and is what cacheItemsExpandState stores.
        vRooms.llTitleCtr.isSelected = vis == View.VISIBLE
        setMultiSubtitleByGroupTag(
            vRooms.llTitleCtr, FilterModelType.ROOM, getPositionsSelectedFlag(vRooms.rectRooms.getMultiSelected().toTypedArray())
        )
    }

    override fun getFilteringCount(): Int {
            val list = vRooms.rectRooms.getMultiSelected()
            // Position 0 is skipped, so the result is only 1 or 0: for [0,1,1] the sublist [1,1]
            // yields 1, for [1,0,0] it yields 0.
            return list.toMutableList().subList(1, list.size).firstOrNull { it == 1 } ?: 0
        }

    override fun <T> cacheCategoryValue(any: T, data: IFilterData) {
        val mod = mModeType ?: return
        val categories = mod.categories ?: return
        val selectedArr = vRooms.rectRooms.getMultiSelected()
        // Each position maps to one name, with category index 0 left for the group title:
        // selection [0,0,1] with categories [t,a,b] gives "", "", "b".
        var names = mutableListOf<String>().also {
            selectedArr.forEachIndexed { index, i ->
                val list = when (index) {
                    //return a empty list
                    0 -> listOf("")
                    //the index in `category` has define the index behind group title
                    in 1 until categories.size -> listOf(NetUtil.choose(i == 1, categories[index], ""))
                    else -> listOf("")
                }
                it.addAll(list)
            }
        }
        // Blank names are dropped, so only chosen categories remain, e.g. just "b".
        names = names.filter { NetUtil.isNotBlankText(it) }.toMutableList()

        // Two choices join as "b|c", the same format update splits.
        val result = names.joinToString("|")
        // write the joined value into the data field named by the model type
        useSafely(this, TAG) { self ->
            val field = data.javaClass.getDeclaredField(
                self.mModeType?.cachePName.toString()
            )
            // Access is opened so reflection can write a private field of the data object.
            field.isAccessible = true
            field.set(data, result)
        }
    }

    override fun confirm(data: IFilterData) {
        //cache category selected data
        val selectedArr = vRooms.rectRooms.getMultiSelected()
        "confirm=>cached_selected==>${selectedArr.joinToString()}}".printTagged(TAG)
        // cacheCategoryValue reads the selector itself and ignores the passed array.
        cacheCategoryValue(selectedArr, data)
    }

    override fun cacheItemsExpandState(data: IFilterData?) {
        val property = data as? SellFilterData
        if (property != null) {
            val propertyName = FilterModelType.ROOM.name
            // Stores 1 when the room items were visible at the last update, else 0.
            val cacheValue = if (vRooms.llTitleCtr.isSelected.booleanToInt() == 1) 1 else 0
            property.updateExpandState(propertyName, cacheValue)
        }
    }

    override fun getBottomSpaceFlag(): Boolean {
        // This section asks for no bottom spacing.
        return false
    }

    override fun <T> getResult(): T? {
        // No result object is produced; the selection reaches the data only through confirm.
        return null
    }
}
