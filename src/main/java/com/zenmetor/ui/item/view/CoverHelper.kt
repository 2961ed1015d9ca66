/*
 * Finds, creates and removes the empty and network-error covers inside a container, keyed by their
 * tag string, and gives an AdapterView a centred text view as its empty view. obtainCover reuses a
 * tagged child before creating a new one, so repeated calls keep one cover per type.
 * removeCoverViews drops both kinds.
 */
package com.zenmetor.ui.item.view

import android.util.TypedValue
import android.view.Gravity
import android.widget.AbsListView
import android.widget.Adapter
import android.widget.AdapterView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil

object CoverHelper {

    fun obtainCover(type:String, treeParent: ViewGroup, call: CCReactCall<*>?): AbsCoverImpl? {
        var coverView: AbsCoverImpl? = null
        for (i in 0 until treeParent.childCount) {
            val view = treeParent.getChildAt(i)
            // When several children carry the tag, the last one wins.
            if (view.tag == type) {
                coverView = view as AbsCoverImpl
            }
        }
        if (coverView != null) { return coverView }

        var newView: AbsCoverImpl? = null
        // Any other type string creates nothing, and the method returns null.
        when(type) {
            "TYPE_DATA_EMPTY" -> newView = CommonEmptyView(treeParent.context)
            "TYPE_NET_ERROR" -> newView = CommonNetErrorView(treeParent.context)
        }
        newView?.apply {
            tag = type
            treeParent.addView(newView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
            // The cover is attached after it is added, so its retry button reports to call. A null
            // call leaves it without a caller.
            attachParent(call)
        }
        return newView
    }

    fun removeCoverViews(treeParent: ViewGroup) {
        // Children are collected first and removed afterwards, since removing inside the index
        // loop would shift the children and skip some.
        val deleteList = mutableListOf<View>()
        for (i in 0 until treeParent.childCount) {
            val view = treeParent.getChildAt(i)
            if (view.tag in arrayOf("TYPE_NET_ERROR", "TYPE_DATA_EMPTY")) {
                deleteList.add(view)
            }
        }
        for (view in deleteList) {
            treeParent.removeView(view)
        }
    }


    fun <T:Adapter> setupEmptyView(type:String, adapterView: AdapterView<T>) {
        if ("TYPE_NET_ERROR" == type) {
            addEmptyTextView(adapterView)
        } else {
            addEmptyTextView(adapterView)
        }
    }

    private fun<T:Adapter> addEmptyTextView(view: AdapterView<T>, isNetError: Boolean = false) {
        val tv: TextView = TextView(view.context)
        val emptyText = NetUtil.choose(!isNetError,"", "")
        val width = DensityUtils.getScreenWidth(view.context)
        val height: Int = DensityUtils.dp2px(AppConfig.INSTANT.app!!,60f)

        tv.text = emptyText
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tv.gravity = Gravity.CENTER
        tv.layoutParams = AbsListView.LayoutParams(width,height)

        (view.parent as ViewGroup).addView(tv)
        view.emptyView = tv
    }
}
