/*
 * Saves and restores a ListView's scroll position and its adapter's selected row in preferences,
 * and sizes a list to the full height of its rows. Preference keys combine a caller-given type
 * string with the view id, so saveScrollState and restoreScrollState meet only when called with
 * the same type on a view with the same id.
 */
package com.alsavia.nonui.util

import android.view.View
import android.widget.ListAdapter
import android.widget.ListView
import com.android.lib2.helper.PrefHelper
import com.alsavia.nonui.base.CursorBaseAdapter
import com.android.lib.adapter.DataBaseAdapter
import kotlin.math.max

object ListViewUtil {

    /**
     * Builds every row afresh with no recycled view, measures each one, then adds the dividers
     * between rows and the vertical padding; e.g. three 40px rows, a 2px divider and 8px padding
     * top and bottom give 120 + 4 + 16 = 140, and an empty adapter gives the padding alone.
     */
    fun measureListHeight(view: ListView?): Int {
        if (view == null) return 0
        val listAdapter: ListAdapter = view.adapter ?: return 0
        var totalHeight = 0
        // 计算每个子项的高度和
        for (i in 0 until listAdapter.count) {
            val listItem: View? = listAdapter.getView(i, null, view)
            if (listItem != null) {
                // A spec of 0 is UNSPECIFIED with size 0, so each row reports its natural height.
                listItem.measure(0, 0)
                totalHeight += listItem.measuredHeight
            }
        }
        // 获取ListView的分隔线占用的高度
        val dividerHeight = view.dividerHeight
        // 多个分隔线的高度
        val totalDividerHeight = dividerHeight * max(0, listAdapter.count - 1)
        // 获取ListView的padding
        totalHeight += totalDividerHeight + view.paddingBottom + view.paddingTop
        // listView.getDividerHeight()获取子项间分隔符占用的高度 listView
        return totalHeight
    }

    /**
     * Gives the list the height of all its rows (measureListHeight), so it shows whole inside a
     * scrolling parent.
     */
    @JvmStatic
    fun setHeightByChildView(view: ListView?) {
        val params = view?.layoutParams ?: return
        params.height = measureListHeight(view)
        // Assigning the params back requests a new layout, so the new height takes effect.
        view.layoutParams = params
    }

    /**
     * Stores three ints: the pixel offset of the first shown child, the adapter's selected index
     * (0 for other adapter types) and the first visible position; e.g. type "home" on a view with
     * id 5 writes the key "home_5_top".
     */
    fun saveScrollState(type: String?, view: ListView?) {
        if (view == null || type == null) return
        val lastItem: Int = view.firstVisiblePosition
        val firstItem: View? = view.getChildAt(0)
        val top: Int = firstItem?.top ?: 0
        var selected = 0
        val adapter = view.adapter
        if (adapter is CursorBaseAdapter) {
            selected = adapter.getSelected()
        }
        if (adapter is DataBaseAdapter<*>) {
            selected = adapter.getSelectedIndex()
        }
        saveIntPref(type, view, "%s_%d_top", top)
        saveIntPref(type, view, "%s_%d_selected", selected)
        saveIntPref(type, view, "%s_%d_posiiton", lastItem)
    }

    private fun saveIntPref(str: String, view: ListView, format: String, value: Int) {
        val name = String.format(format, str, view.id)
        PrefHelper.put(name, value)
    }

    private fun loadIntPref(str: String, view: ListView, format: String): Int {
        val name = java.lang.String.format(format, str, view.id)
        val int = PrefHelper.getInt(name)
        // Negative stored values are raised to 0, so a position or selection never points before
        // the first row.
        return max(0, int)
    }

    fun restoreScrollState(type: String?, view: ListView?) {
        if (view == null || type == null) return
        val position = loadIntPref(type, view, "%s_%d_posiiton") // listView的position
        // Read without loadIntPref's clamp, since a partly scrolled first row has a negative top.
        val top = PrefHelper.getInt(String.format("%s_%d_top", type, view.id)) // listView的top
        val adapter = view.getAdapter()
        if (adapter is CursorBaseAdapter) {
            adapter.setSelected(loadIntPref(type, view, "%s_%d_selected"))
        }
        if (adapter is DataBaseAdapter<*>) {
            adapter.setSelectedIndex(loadIntPref(type, view, "%s_%d_selected"))
        }
        view.setSelectionFromTop(position, top)
    }
}
