package com.company.recycler.list

import android.support.v7.widget.RecyclerView

/**
 * A null view makes the !! throw, so a holder always wraps a view.
 */
class KKViewHolder(view: KKRView?) : RecyclerView.ViewHolder(view!!) {

    var kkView: KKRView? = view
        get() = field

}
