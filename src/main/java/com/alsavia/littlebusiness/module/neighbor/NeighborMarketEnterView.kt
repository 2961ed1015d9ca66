/*
 * Inflates an entry layout into a list item view, forwards a click listener to it, and can add
 * that view once into an activity's content area. dataBind is empty, so no bean data reaches the
 * view.
 */
package com.alsavia.littlebusiness.module.neighbor

import android.content.Context
import android.support.v7.app.AppCompatDelegate
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alsavia.littlebusiness.R
import com.zenmetor.ui.base.list.IKKView

class NeighborMarketEnterView : IKKView<Any> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // contentView is this view itself.
        contentView = inflater.inflate(R.layout.include_neighbor_market_enter, this)
    }

    private var contentView: View? = null
    private var clickListener: View.OnClickListener? = null

    override fun dataBind(bean: Any?) {
    }

    fun addOnClickListener(callback: View.OnClickListener) {
        clickListener = callback
        // The listener goes on the whole entry view, and it is stored in clickListener as well.
        contentView?.setOnClickListener(callback)
    }

    // Does nothing when the parent already holds the entry view
    @Synchronized
    override fun attachParentView(parent: AppCompatDelegate?) {
        val targetView = parent?.findViewById<View>(R.id.llSharePosterEnter)
        if (targetView != null) {
            return
        }
        // Measures with no size limits before the view is added.
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // addContentView adds the view next to the existing content at its wrap-content size.
        parent?.addContentView(this, lp)
    }
}
