package com.alsavia.nonui.base

import android.content.Context
import android.database.Cursor
import android.widget.BaseAdapter

abstract class CursorBaseAdapter(context: Context?, datas: Cursor?) : BaseAdapter() {

    private val context: Context?
    private var cursor: Cursor? = null
    private var selected = 0

    fun getContext(): Context? {
        return context
    }

    fun getCursor(): Cursor? {
        return cursor
    }

    override fun getCount(): Int {
        // A null cursor counts as an empty list.
        return cursor?.let {
            it.count
        } ?: 0
    }

    /**
     * Returns the position, not row data; subclasses read the row through getCursor.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getSelected(): Int {
        return selected
    }

    fun setSelected(selected: Int) {
        this.selected = selected
        // Refreshes the list so rows can show the new selection.
        notifyDataSetChanged()
    }

    init {
        this.context = context
        cursor = datas
    }
}
