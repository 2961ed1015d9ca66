/*
 * A two-tab switch whose tabs read 买房 and 租房, tagged 0 and 1, that keeps the chosen tab in mType.
 * A click anywhere on the strip flips mType between 0 and 1, reports the new value through
 * mListenerCallback, and then restyles the tabs through updateSelectedState. selectType sets the
 * value from outside and reports it only on request. mType is stored with the saved instance
 * state, so the highlighted tab comes back after a restore.
 */
package com.zenmetor.ui.widgets

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alsavia.nonui.base.AppConfig
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.ui.R
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

class TBusinessTypeView : LinearLayout {

    /**
     * Selected tab type: 0 for the first tab, 1 for the second; any other value leaves both tabs
     * unselected.
     */
    var mType = 0
    private val backgroundDrawables = intArrayOf(R.drawable.bg_selector_home_switch, R.drawable.bg_selector_home_switch)
    var mListenerCallback: Callback<Int>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        orientation = HORIZONTAL
        // The height is fixed at 28dp, converted against the application context rather than the
        // view's own.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 28f))

        // Each tab's type doubles as its position, which createTab uses to choose its side
        // margins.
        val items = arrayOf(createTab("买房", 0, 0), createTab("租房", 1, 1))

        items.forEach {
            addView(it)
        }
        isClickable = true
        // The listener sits on the whole strip, so which tab was hit does not matter; every click
        // toggles.
        setOnClickListener { handleItemClick(this, it) }

        val defaultColor = Color.parseColor("#FDD91A")
        val defaultNoneColor = defaultColor
        setBackgroundDrawable(ViewUtils.createStrokeRoundDrawable(
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f).toFloat(),
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 12f).toFloat(),
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0f).toFloat(),
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0f).toFloat(), 1, defaultColor, defaultNoneColor))
    }

    fun setClickCallback(clickCallback: Callback<Int>?) {
        mListenerCallback = clickCallback
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a state this view produced carries mType; anything else is handed straight to the
        // superclass.
        if (state !is CustomSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        mType = state.mType
        updateSelectedState()
        invalidate()
    }

    override fun onSaveInstanceState(): Parcelable {
        // The superclass state is wrapped together with mType so onRestoreInstanceState can unpack
        // both.
        return CustomSavedState(mType, super.onSaveInstanceState()!!)
    }

    private fun createTab(str: String, type: Int, position: Int): TextView {
        val tv = TextView(context)
        tv.elevation = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4f).toFloat()
        tv.translationZ = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4f).toFloat()
        tv.setPadding(0, 0, 0, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4f))
        tv.setTextAppearance(context, R.style.style_font_2_main)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimension(R.dimen.m_home_max_text_size))

        tv.gravity = Gravity.CENTER
        tv.text = str
        tv.setTag(R.id.view_click_tag, type)
        val params = LayoutParams(0, LayoutParams.MATCH_PARENT)
        params.weight = 0.5f
        params.setMargins(NetUtil.instance.choose(position == 1, 0, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4f)),
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4f),
                NetUtil.instance.choose(position == 0, 0, DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4f)),
                DensityUtils.dp2px(AppConfig.INSTANT.app!!, 0f))
        tv.layoutParams = params
        tv.setBackgroundDrawable(resources.getDrawable(backgroundDrawables[0]))
        // Only the initial selection is set here; bold text is applied later by
        // updateSelectedState.
        tv.isSelected = type == 0
        return tv
    }

    private fun updateSelectedState() {
        val childCount = childCount
        if (childCount <= 0) return
        // Children are matched by their view_click_tag value, so views without a 0 or 1 tag are
        // left untouched.
        for (i in 0..childCount - 1) {
            val childAt = getChildAt(i)
            val tag = childAt.getTag(R.id.view_click_tag)
            if (tag == 1) {
                childAt.isSelected = mType == 1
                (childAt as? TextView)?.paint?.isFakeBoldText = childAt.isSelected
            } else if (tag == 0) {
                childAt.isSelected = mType == 0
                (childAt as? TextView)?.paint?.isFakeBoldText = childAt.isSelected
            }
        }

    }

    private fun handleItemClick(thisApply: TBusinessTypeView, view: View) {
        // Anything other than 0 becomes 0, so a type of 2 set through selectType flips to 0 on the
        // next click.
        mType = if (mType == 0) 1 else 0
        // The callback runs before the tabs are restyled, so while it runs the child views still
        // show the old selection.
        mListenerCallback?.onResult(mType)
        updateSelectedState()
    }


    /**
     * 外部改变type 时调用
     */
    fun selectType(type: Int, json: Boolean = false) {
        mType = type
        updateSelectedState()
        // With json left false the change is silent, so external updates don't echo back to the
        // listener.
        if (json) {
            mListenerCallback?.onResult(mType)
        }
    }

    companion object

}
