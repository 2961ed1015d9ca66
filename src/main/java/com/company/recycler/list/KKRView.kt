/*
 * Base view for a recycler row, inflating its layoutId into itself and receiving its bean through
 * bindBean.
 */
package com.company.recycler.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenmetor.ui.base.list.uiinter.UiOperate

/**
 *
 * 放置表格里的item 控制布局显示
 */
abstract class KKRView : FrameLayout {

    var uiListener: UiOperate? = null
    protected abstract val layoutId: Int

    abstract val bean: KKRBean

    private var mContext: Context? = null

    constructor(mContext: Context?, attrs: AttributeSet?) : super(mContext!!, attrs) {
        this.mContext = mContext
    }

    /**
     * Only this constructor inflates the layout, and it is the one the adapter calls by
     * reflection; the attribute constructor does not inflate.
     */
    constructor(context: Context?) : this(context, null) {
        this.mContext = context
        inflateLayout(this)
    }


    fun inflateLayout(view: View?): View {

        return LayoutInflater.from(mContext).inflate(layoutId, this)

    }


    abstract fun bindBean(item: KKRBean)
}
