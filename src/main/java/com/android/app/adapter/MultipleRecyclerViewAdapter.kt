/*
 * Lists PublishListCommonItem titles and marks each chosen one with a check icon and highlight
 * colour. The colour scheme comes from the business type of the shared
 * PublishHouseStep1Activity.publishModel. Taps are only forwarded to the listener given to
 * setClickListener. The adapter never changes isChoose itself, so the caller must update the items
 * and notify the adapter to redraw.
 */
package com.android.app.adapter

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.android.app.R
import com.android.app.activity.publish.step1.PublishHouseStep1Activity
import com.android.app.viewholder.MultipleViewHolder
import com.braledex.network.modle.PublishListCommonItem
import com.braledex.network.modle.PublishModel

/**
 * 支持多选的RecyclerViewAdapter
 */
class MultipleRecyclerViewAdapter(private val activity: Activity, items: List<out PublishListCommonItem>) : RecyclerView.Adapter<MultipleViewHolder>() {
    private val items: List<PublishListCommonItem>

    init {
        // The cast keeps the caller's list object, so isChoose changes made by the caller show on
        // the next bind.
        this.items = items as List<PublishListCommonItem>
    }

    interface OnRecycleClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Null until setClickListener is called, and taps are ignored until then.
     */
    private var onRecyclelistener: OnRecycleClickListener? = null

    override fun onBindViewHolder(holder: MultipleViewHolder, position: Int) {
        val pos = holder.adapterPosition
        holder.titleView?.text = items[pos].title
        if (items[pos].isChoose) {
            //判断是否买卖进入
            if (PublishHouseStep1Activity.publishModel.businessType == PublishModel.BusinessType.Sell) {
                holder.iconView?.setImageResource(R.drawable.icon_selected)
                holder.titleView?.setTextColor(Color.parseColor("#F25824"))
            } else {
                holder.titleView?.setTextColor(Color.parseColor("#499FF5"))
                holder.iconView?.setImageResource(R.drawable.icon_selected_blue)
            }
            holder.iconView?.visibility = View.VISIBLE
        } else {
            // Both branches set the icon's visibility so a recycled holder never keeps an old
            // check mark.
            holder.titleView?.setTextColor(Color.parseColor("#333333"))
            holder.iconView?.visibility = View.GONE
        }
        holder.container?.setOnClickListener {
            // Captures pos from this bind and hands that index to the listener.
            onRecyclelistener?.onItemClick(pos)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleViewHolder {
        val root = activity.layoutInflater.inflate(R.layout.item_multiple_recyclerview, parent, false)
        return MultipleViewHolder(root)
    }

    fun setClickListener(listener: OnRecycleClickListener?) {
        this.onRecyclelistener = listener
    }
}
