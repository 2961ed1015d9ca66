/*
 * A floating column of shortcut buttons, placed at the bottom right of an activity's content. The
 * constructor inflates the layout into this view and finds the inner LinearLayout. addKKView
 * stacks child views into that layout. attachParentView then measures the column and adds it to
 * the activity with computed margins. A posted runnable hides the whole column after a fixed delay
 * unless the timer is restarted.
 */
package com.alsavia.littlebusiness.module.house.detail.shortcut

import android.content.Context
import android.support.v7.app.AppCompatDelegate
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.base.list.IKKView
import com.zenmetor.ui.helper.DensityUtils

class DetailShortCutParentView : IKKView<Any> {

    private var container: View? = null
    private var parentContainer: LinearLayout? = null

    /**
     * 添加view，且要在measure之前
     * */
    fun addKKView(view: View?, lp: FrameLayout.LayoutParams? = null) {
        if (view == null) return
        // A view that still has a parent cannot be added to another one, so it is first detached
        // from wherever it sits.
        if (view.parent != null) {
            (view.parent as? ViewGroup)?.removeView(view)
        }
        var fLp: ViewGroup.MarginLayoutParams? = lp
        if (fLp == null) {
            // Default params wrap content and add 10dp above and below, so stacked buttons are
            // spaced apart.
            fLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            fLp.topMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10F)
            fLp.bottomMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10F)
        }
        parentContainer?.addView(view, fLp)
        post { requestLayout() }
    }

    override fun attachParentView(parent: AppCompatDelegate?) {
        val width = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 65F)
        this.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Width is at least 65dp. At density 3 on a 1080px screen, 65dp is 195px; with a 150px
        // measure the width is 195 and the left margin is 1080 - 195 - 12 = 873.
        val fLp = FrameLayout.LayoutParams(Math.max(measuredWidth, width), ViewGroup.LayoutParams.WRAP_CONTENT)
        fLp.rightMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 2F)
        fLp.bottomMargin = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 120F)
        fLp.leftMargin = AppConfig.INSTANT.screenWidth - fLp.width - DensityUtils.dp2px(AppConfig.INSTANT.app!!, 4F)
        fLp.gravity = Gravity.BOTTOM
        parent?.addContentView(this, fLp)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        container = LayoutInflater.from(context).inflate(R.layout.include_detail_shortcut_container, this)
        parentContainer = container?.findViewById(R.id.llParentContainer)
    }

    override fun dataBind(bean: Any?) {
    }


    private val autoDismiss = Runnable { visibility = View.GONE }

    /** Hides the shortcut column after [AUTO_DISMISS_MS] without touches; a touch on the page shows it again. */
    fun startAutoDismissTimer() {
        // Removing the pending runnable first makes each call restart the countdown instead of
        // queuing several hides.
        removeCallbacks(autoDismiss)
        postDelayed(autoDismiss, AUTO_DISMISS_MS)
    }

    fun resetAutoDismissTimer() = startAutoDismissTimer()

    /** The finger left the board while pressed: drop the pressed look. */
    fun touchButOut() {
        isPressed = false
    }

    companion object {
        private const val AUTO_DISMISS_MS = 5000L
    }
}
