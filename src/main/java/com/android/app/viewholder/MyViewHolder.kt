package com.android.app.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.app.R

/** Row of a publish option list (publish_house_step_item): its title, its check mark, and the row itself for clicks. */
class MyViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    @JvmField
    val itemLayout: View = root

    @JvmField
    val titleText: TextView = root.findViewById(R.id.title_text)

    @JvmField
    val checkIcon: ImageView = root.findViewById(R.id.iv_check)
}
