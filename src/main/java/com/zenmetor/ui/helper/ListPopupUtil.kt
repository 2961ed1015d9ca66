/*
 * Builds a non-modal dropdown ListPopupWindow of strings for an anchor view and returns it with a
 * click listener that opens it. The anchor's ui_auto_tag holds the last picked index. An item
 * click dismisses the popup, reports the index to the callback and writes it to the tag. Each
 * opening reads the tag back to mark that row as selected after a delay.
 */
package com.zenmetor.ui.helper

import android.content.Context
import android.os.Build
import android.support.v7.widget.ListPopupWindow
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.R
import com.zenmetor.ui.base.Callback

object ListPopupUtil {
    /**
     * The caller must attach the returned listener to a view to open the popup.
     * AppConfig.INSTANT.app must be set, since the 80dp width uses it.
     */
    fun createPopup(
        context: Context,
        anchor: View,
        array: Array<String>,
        callback: Callback<Int>?
    ): Pair<ListPopupWindow, View.OnClickListener> {
        val dropTips =
            ArrayAdapter<String>(context, R.layout.simple_spinner_dropdown_item, array)
        val popup = ListPopupWindow(context).also { popup ->
            popup.setAdapter(dropTips)
            popup.isModal = false
            popup.width = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 80f)
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val clickPopup = View.OnClickListener { view ->
            showPopupAtAnchor(anchor, popup, view)
        }
        popup.setOnItemClickListener { adapterView: AdapterView<*>?, view, i, l ->
            onPopupItemClick(popup, callback, anchor, adapterView, view, i, l)
        }
        return popup to clickPopup
    }

    private fun showPopupAtAnchor(anchor: View, popup: ListPopupWindow, view: View) {
        // A missing or non-Int tag falls back to index 0, so the first row is marked on the first
        // opening.
        val lastSelectItemIndex: Int = anchor.getTag(R.id.ui_auto_tag) as? Int ?: 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The popup aligns to the anchor's end edge on KitKat and later. The custom animation
            // applies only from N.
            popup.setDropDownGravity(Gravity.END)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            popup.setAnimationStyle(R.style.dialog_center_animation)
        }
        popup.anchorView = anchor
        popup.show()
        val listView = popup.listView
        // Selection waits 300 ms after show so the list can lay out its rows first.
        listView?.postDelayed({
            selectItemAt(listView, lastSelectItemIndex)
        }, 300)

    }

    private fun selectItemAt(view: ListView, lastSelectItemIndex: Int) {
        // getChildAt counts only the rows currently attached, so an index outside them gives null
        // and nothing is marked.
        view.getChildAt(lastSelectItemIndex)?.let { child ->
            child.isSelected = true
        }
    }

    private fun onPopupItemClick(
        popup: ListPopupWindow,
        callback: Callback<Int>?,
        anchor: View,
        adapterView: AdapterView<*>?,
        view: View?,
        i: Int,
        l: Long
    ) {
        popup.dismiss()
        callback?.onResult(i)
        // The tag is written after the callback, so the callback still sees the previous index if
        // it reads the tag.
        anchor.setTag(R.id.ui_auto_tag, i)
    }

}
