/*
 * Lists metro lines in a ListView, showing each line's name and highlighting the row whose
 * position equals the inherited selectedIndex. Rows are reused through a ViewHandler kept in the
 * view tag; getView copies it into the shared handler field, which bindTitle then reads, so
 * bindTitle is only valid right after getView has set handler for that row.
 */
package com.alsavia.app.rent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alsavia.app.rent.R
import com.alsavia.littlebusiness.model.common.MetroLineListBean
import com.android.lib.adapter.DataBaseAdapter

class SubWayLinesAdapter(context: Context) : DataBaseAdapter<MetroLineListBean>(context) {

    private var handler: ViewHandler? = null

    override fun getCount(): Int {
        return super.getCount()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.rent_adapter_advance_search_left, null)
            try {
                handler = ViewHandler()
                handler?.titleView = convertView?.findViewById(R.id.tvTitle)
                convertView.tag = handler
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            handler = convertView.tag as ViewHandler
        }
        bindTitle(position)
        // Selection is recomputed on every bind because a recycled row still carries the previous
        // row's selected state.
        handler!!.titleView!!.isSelected = position == selectedIndex
        return convertView!!
    }

    fun bindTitle(position: Int) {
        handler!!.setPosition(position)
        handler!!.titleView!!.text = data[position]!!.name
    }

    class ViewHandler : View.OnClickListener {
        var titleView: TextView? = null
        fun setPosition(position: Int) {

        }

        override fun onClick(v: View?) {

        }


    }
}
