/*
 * A clickable frame holding a centred 22dp icon that toggles between selected and unselected on
 * each click and reports 1 or 0 to selectCallback. The icon comes from the innerChangeIcons
 * attribute. In the layout editor a coloured state-list placeholder is shown instead.
 */
package com.zenmetor.ui.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.zenmetor.ui.R
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.DensityUtils

class TModelChangeView : FrameLayout {
    private var attrs: AttributeSet? = null
    private var changeIcon: Drawable? = null
    private var selected = false
    private var selectCallback: Callback<Int>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            this.attrs = attrs
        }
        // The typed array is recycled right after reading, as obtainStyledAttributes requires.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TModelChangeView)
        if (typedArray.hasValue(R.styleable.TModelChangeView_innerChangeIcons)) {
            changeIcon = typedArray.getDrawable(R.styleable.TModelChangeView_innerChangeIcons)
        }
        typedArray.recycle()
        initView()
    }

    fun setSelectCallback(callback: Callback<Int>?) {
        selectCallback = callback
    }

    private fun initView() {
        // Pixel size of one dp, used as the multiplier for every size below.
        val dp = DensityUtils.dp2px(context, 1f)
        var imgView: ImageView
        if (isInEditMode) {
            imgView = ImageView(context)
            val listDrawable = StateListDrawable()

            val drawable = ColorDrawable(ContextCompat.getColor(imgView.context, R.color.colorAccent))
            drawable.setBounds(0, 0, 40 * dp, 20 * dp)

            // The negative attribute marks the not-selected state, so this entry is the accent
            // colour shown when unselected.
            listDrawable.addState(intArrayOf(-android.R.attr.state_selected), drawable)
            val selectedDrawable = ColorDrawable(ContextCompat.getColor(imgView.context, R.color.black))
            selectedDrawable.setBounds(0, 0, 40 * dp, 20 * dp)
            listDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)

            imgView.setImageDrawable(listDrawable)
            // Forces the black selected variant in the preview.
            imgView.isSelected = true
        } else {
            // The view's own XML attributes are passed on to the icon as well.
            imgView = ImageView(context, attrs)
            if (changeIcon != null) {
                imgView.setImageDrawable(changeIcon)
            }
        }

        val frame = FrameLayout.LayoutParams(22 * dp, 22 * dp)
        frame.gravity = Gravity.CENTER
        imgView.layoutParams = frame
        addView(imgView)
        isClickable = true
        setOnClickListener { handleItemClick(this, it) }
    }

    private fun handleItemClick(thisApply: TModelChangeView, vv: View) {
        synchronized(this){
            selected = !selected
            // vv is this frame, since the listener is set on it. Marking it selected also passes
            // the state down to the icon child, so a state-aware icon switches with it.
            vv.isSelected = selected
            selectCallback?.onResult(if (selected) 1 else 0)
        }

    }

    companion object
}
