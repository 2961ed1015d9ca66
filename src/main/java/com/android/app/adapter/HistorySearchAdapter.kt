/*
 * Drives a search-history list with two fixed rows on top, then one row per stored history entry,
 * then a footer row. Entries arrive through setHistory into an in-memory list. The Cursor is only
 * handed to the CursorBaseAdapter constructor, and getCount is computed from the list. getView
 * picks one of three layouts by position and keeps the row's holder in its tag and in a matching
 * field. bindRow fills the row from those fields, so it relies on getView setting them just
 * before.
 */
package com.android.app.adapter

import android.content.Context
import android.database.Cursor
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.android.app.R
import com.android.app.databinding.AdapterHistorySearchBinding
import com.android.app.databinding.AdapterHistorySearchMyLocationBinding
import com.android.app.db.AdvSearchHistModel
import com.alsavia.nonui.base.CursorBaseAdapter
import com.zenmetor.ui.net.NetUtil

class HistorySearchAdapter(context: Context?, lists: Cursor?, historyView: View?) :
    CursorBaseAdapter(context, lists) {
    private var viewHandler: ViewHandler? = null
    private var viewHandler1: ViewHandler1? = null
    private var viewHandler2: ViewHandler2? = null
    private var searchBinding: AdapterHistorySearchBinding? = null
    private var myLocationBinding: AdapterHistorySearchMyLocationBinding? = null
    private var headerText: String? = null
    private var isHidden = false
    private var historyView: View? = historyView
    private val history: MutableList<AdvSearchHistModel> = ArrayList()

    /**
     * A null list leaves the current entries untouched. A non-null list replaces them, and an
     * empty one clears them.
     */
    fun setHistory(list: List<AdvSearchHistModel>?) {
        if (list == null) {
            return
        }
        history.clear()
        history.addAll(list)
    }

    /**
     * The index is relative to the history list, not to adapter positions: adapter position p maps
     * to index p - 2.
     */
    fun getHistoryItem(index: Int): AdvSearchHistModel? {
        return if (history.size > index) history[index] else null
    }

    fun getHistoryCount(): Int {
        return history.size
    }

    /**
     * Two top rows plus one footer. With 2 entries the count is 5: positions 2 and 3 show entries
     * 0 and 1, and position 4 is the footer.
     */
    override fun getCount(): Int {
        return history.size + 3
    }

    override fun getViewTypeCount(): Int {
        return 3
    }

    /**
     * Positions 0 and 1 each have their own layout. Everything from 2 on, footer included, shares
     * type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                val layoutInflater = LayoutInflater.from(getContext())
                convertView = layoutInflater.inflate(R.layout.adapter_history_search_my_location, null)
                viewHandler2 = ViewHandler2()
                myLocationBinding = AdapterHistorySearchMyLocationBinding.bind(convertView!!)
                viewHandler2?.primaryView = myLocationBinding?.nameText
                viewHandler2?.headerView = myLocationBinding?.addressText
                convertView.tag = viewHandler2
            } else if (getItemViewType(position) == 1) {
                val layoutInflater = LayoutInflater.from(getContext())
                convertView = layoutInflater.inflate(R.layout.adapter_history_search_location, null)
                viewHandler1 = ViewHandler1()
                convertView!!.tag = viewHandler1
            } else {
                val layoutInflater = LayoutInflater.from(getContext())
                convertView = layoutInflater.inflate(R.layout.adapter_history_search, null)
                searchBinding = AdapterHistorySearchBinding.bind(convertView!!)
                viewHandler = ViewHandler()
                viewHandler?.nameView = searchBinding?.nameText
                viewHandler?.addressView = searchBinding?.addressText
                convertView.tag = viewHandler
            }
        } else if (getItemViewType(position) == 0) {
            viewHandler2 = convertView!!.getTag() as ViewHandler2
        } else if (getItemViewType(position) == 1) {
            viewHandler1 = convertView!!.getTag() as ViewHandler1
        } else {
            viewHandler = convertView.tag as ViewHandler
        }
        bindRow(position, convertView!!)
        return convertView
    }

    fun setHidden(hidden: Boolean) {
        isHidden = hidden
    }

    fun bindRow(position: Int, convertView: View) {
        // Every row first takes its visibility from isHidden. Position 0 is then forced visible,
        // so it is the one row that stays shown while hidden.
        convertView.visibility = NetUtil.choose(isHidden, View.GONE, View.VISIBLE)
        if (position == 0 || position == 1) {
            if (position == 0) {
                // A null header leaves whatever text the row already had.
                if (headerText != null) {
                    viewHandler2?.headerView?.text = headerText
                }
                convertView.visibility = View.VISIBLE
            }
        } else {
            viewHandler?.setPosition(position)
            // Positions past the last entry are the footer. With an empty list the count is 3 and
            // the footer shows the empty-history text; otherwise it shows the clear-history text.
            if (position - 2 < history.size) {
                viewHandler?.nameView?.gravity = Gravity.LEFT
                viewHandler?.nameView?.text =
                    Html.fromHtml(history[position - 2].name)
                viewHandler?.addressView?.text = Html.fromHtml(history[position - 2].addr)
                viewHandler?.addressView?.visibility = View.VISIBLE
            } else {
                // Footer rows center the name and hide the address, while entry rows restore left
                // gravity and a visible address. Both are set because the same type-2 view can
                // serve either.
                viewHandler?.nameView?.gravity = Gravity.CENTER
                viewHandler?.nameView?.text =
                    if (count == 3) "暂无搜索历史" else "清除搜索历史"
                if (count == 3) {
                }
                viewHandler?.addressView?.visibility = View.GONE
            }
        }
    }

    fun setHeaderText(text: String?) {
        headerText = text
    }

    /**
     * Looks up a progress bar by id inside the given view, not inside this adapter's rows. It
     * changes nothing when the view is null or has no such bar.
     */
    fun setProgressVisibility(searchView: View?, visibility: Int) {
        if (searchView == null) {
            return
        }
        val progressBar =
            searchView.findViewById<View>(R.id.progress_bar) as ProgressBar?
        progressBar?.visibility = visibility
    }

    class ViewHandler1

    class ViewHandler2 {
        var primaryView: TextView? = null

        var headerView: TextView? = null

    }

    class ViewHandler : View.OnClickListener {
        override fun onClick(v: View) {
        }

        fun setPosition(position: Int) {}

        var nameView: TextView? = null
        var addressView: TextView? = null
    }
}
