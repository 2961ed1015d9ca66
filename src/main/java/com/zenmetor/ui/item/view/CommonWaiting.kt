/*
 * Plain placeholder view that fills its parent with the bg_global colour, set once in the
 * constructor; it draws nothing else.
 */
package com.zenmetor.ui.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zenmetor.ui.R

class CommonWaiting : View {

    constructor(context:Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(resources.getColor(R.color.bg_global))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
