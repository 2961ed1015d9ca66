/*
 * Builds a vertical filter bar with a fixed-height row of equal-width tabs, a weighted container
 * for filter pages, and a bottom cover view. Children are found again through the companion's
 * tags, not through stored fields. A hierarchy listener on the page container recomputes the
 * cover's visibility after each page is added or removed.
 */
package com.alsavia.app.rent.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alsavia.app.rent.R
import com.alsavia.app.rent.filter.FilterTabInfo
import com.alsavia.app.rent.filter.IFilterParent
import com.zenmetor.ui.filter.FilterTabView
import com.zenmetor.ui.helper.DensityUtils
import java.lang.ref.WeakReference

class RentFilterView : LinearLayout, IFilterParent {

    /**
     * getViewFlag reads this; being weak, it lets an otherwise unreferenced root be collected,
     * after which the flag is false.
     */
    private var mRoot: WeakReference<View>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        uiSetting()
    }

    @SuppressLint("ResourceType")
    private fun uiSetting() {
        // Lets this ViewGroup's own onDraw run even without a background.
        setWillNotDraw(false)
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Tab row; addChild later appends FilterTabView children here, found via
        // TAG_FILTER_CONTAINER.
        addView(LinearLayout(context).apply {
            val density = DensityUtils.dp2px(context, 1f)
            // Height is 38 times dp2px's one-dp value; if that value is 3, the row is 114 px tall
            // and dividers are inset 27 px top and bottom.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, density * 38)
            gravity = Gravity.CENTER_VERTICAL
            orientation = HORIZONTAL
            tag = TAG_FILTER_CONTAINER
            // Dividers are drawn only between tabs, never before the first or after the last.
            showDividers = SHOW_DIVIDER_MIDDLE
            dividerDrawable = resources.getDrawable(R.drawable.filter_view_divider)
            dividerPadding = density * 9
        })

        addView(FrameLayout(context).apply {
            // Zero height with a weight lets the vertical parent give this container leftover
            // height rather than a fixed size.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0).apply {
                weight = 100f
            }
            tag = TAG_FRAGMENT_CONTAINER
            layoutParams = params
            // Keep the bottom cover in sync with the number of attached filter pages
            setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                    // this@apply is the FrameLayout, not the listener, so the count is the page
                    // container's.
                    setBottomCoverVisible(this@apply.childCount)
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {
                    setBottomCoverVisible(this@apply.childCount)
                }
            })
        })

        addView(View(context).apply {
            tag = TAG_BOTTOM_COVER
            // Starts GONE although the page container starts empty; it changes only when
            // setBottomCoverVisible runs.
            visibility = View.GONE
            setBackgroundResource(R.drawable.arrow_down_black)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
    }

    /**
     * Hides the bottom cover when the fragment container has children, shows it otherwise.
     */
    fun setBottomCoverVisible(childCount: Int) {
        // The cover is created in uiSetting, so this lookup is expected to find it; a missing tag
        // would fail on the visibility access.
        findViewWithTag<View>(TAG_BOTTOM_COVER).visibility = if (childCount > 0) View.GONE else View.VISIBLE
    }

    fun getViewFlag(): Boolean {
        // True only while the referenced root still exists and is attached to a window.
        return mRoot?.get()?.windowToken != null
    }

    override fun addChild(tabInfo: FilterTabInfo) {
        // Width 0 with equal weight gives every tab the same share, so three tabs each get a third
        // of the row; nothing is added if the row is not found.
        findViewWithTag<ViewGroup>(TAG_FILTER_CONTAINER)?.addView(FilterTabView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 100f
            }
            gravity = Gravity.CENTER
        })
    }

    fun closeFragment(): Boolean {
        return false
    }

    fun closeFragmentNoAnimation(): Boolean {
        return false
    }

    override fun removeChild(tabInfo: FilterTabInfo?) {
    }

    override fun restoreConditions(conditions: Map<String, String>) {
    }

    override fun saveConditions() {
    }

    fun setTabTitle(first: String?, second: String?, bundle: Bundle?) {
    }

    /**
     * These tags tie uiSetting's views to later findViewWithTag lookups, so both sides must use
     * the same constant.
     */
    companion object {
        const val TAG_BOTTOM_COVER = "tag_bottom_cover"
        const val TAG_FILTER_CONTAINER = "tag_filter_container"
        const val TAG_FRAGMENT_CONTAINER = "tag_fragment_container"
    }
}
