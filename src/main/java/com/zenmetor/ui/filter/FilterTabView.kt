/*
 * Builds a horizontal, vertically centred tab showing a text label with a down-arrow drawable on
 * its right, sized from the one-dp value returned by dp2px.
 */
package com.zenmetor.ui.filter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zenmetor.ui.R
import com.zenmetor.ui.helper.DensityUtils

class FilterTabView: LinearLayout {

    constructor(context: Context) :this(context, null)

    constructor(context: Context, attr: AttributeSet?) :super(context, attr){
        initView()
    }

    private fun initView(){
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val DENSITY = DensityUtils.dp2px(context, 1f)
        val tv = TextView(context).apply {
            text = "tabText"
            val drawable = resources.getDrawable(R.drawable.black_down).apply {
                // setCompoundDrawables uses these bounds as given; with a one-dp value of 3 they
                // are (0, 1, 36, 21), since 3/2 truncates to 1.
                setBounds(0, DENSITY/2, DENSITY*12, DENSITY*7)
            }
            setCompoundDrawables(null, null, drawable, null)
            compoundDrawablePadding = DENSITY*4
        }
        addView(tv)
    }


}
