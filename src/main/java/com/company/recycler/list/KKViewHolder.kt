package com.company.recycler.list

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * Without a view the holder wraps an empty one made in the parent's context, so a row whose view
 * could not be made shows blank.
 */
class KKViewHolder(view: KKRView?, parent: ViewGroup) : RecyclerView.ViewHolder(view ?: View(parent.context)) {

    var kkView: KKRView? = view
        get() = field

}
