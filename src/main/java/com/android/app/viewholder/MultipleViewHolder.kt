/*
 * RecyclerView holder that looks up a row's container, title, icon and divider once, when it is
 * created. Adapters then bind rows through these public fields without repeating the lookups.
 */
package com.android.app.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.huawei.ads.R

class MultipleViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    @JvmField
    var container: LinearLayout? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var iconView: ImageView? = null
    @JvmField
    var divider: View? = null

    /**
     * The as? casts leave a field null when its id is missing or the view has another type, so
     * callers must null-check.
     */
    init {
        container = root.findViewById<View>(R.id.itemParentContainer) as? LinearLayout
        titleView = root.findViewById<View>(R.id.title) as? TextView
        iconView = root.findViewById<View>(R.id.iconView) as? ImageView
        divider = root.findViewById(R.id.divider1)
    }
}
