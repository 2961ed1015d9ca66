package com.alsavia.ui.tools

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.preference.PreferenceManager
import android.support.annotation.ColorInt
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.density.DensityContextWrapper
import com.alsavia.nonui.density.DensityContextWrapper.Companion.unwrap
import com.zenmetor.ui.R
import com.zenmetor.ui.helper.ResUtil
import kotlin.math.min

object ViewUtils {
    /**
     * 获取指定视图的屏幕坐标X
     *
     * @param view 视图
     * @return 该视图的屏幕坐标X
     */
    @JvmStatic
    fun getScreenX(view: View): Int {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        return loc[0]
    }

    /**
     * 判断快速双击事件，间隔800ms，可通过 view.setTag 自定义
     * @return true：双击，false：单击
     */
    @JvmStatic
    fun isDoubleClick(view: View): Boolean {
        // A missing or non-Long tag reads as 0, so the first tap is never a double click.
        val lastClickTime = view.getTag(R.id.ui_auto_tag) as? Long ?: 0L
        val time = System.currentTimeMillis()
        view.setTag(R.id.ui_auto_tag, time)
        // The current time is stored on every call, including calls from isSingleClick, so each
        // tap is compared with the one before it: taps at 1000 and 1700 ms give true, and a third
        // tap at 2600 gives false.
        return lastClickTime > 0L && time - lastClickTime < 800L
    }

    /**
     * 判断快速双击事件，非双击情况都判断为单击。
     * 间隔800ms，可通过 view.setTag(R.id.ui_auto_tag, long) 自定义
     * @return true：单击，false：双击
     */
    @JvmStatic
    fun isSingleClick(view: View): Boolean {
        return !isDoubleClick(view)
    }

    /**
     * 内部默认取对应的Y轴坐标
     * 坐标是距离Content顶部的像素
     *
     * @param view View
     * @return         View距离Content顶部的距离
     */
    fun getViewY(view: View): Int {
        return getViewYInContent(view, true)
    }

    /**
     * 获取对应View的Y轴坐标
     *
     * @param view         View
     * @param relativeToContent 是否相对Content顶部，
     * true 以Content顶部为[0,0]点
     * false 为屏幕坐标
     * @return         View的Y轴坐标
     */
    @JvmStatic
    fun getViewYInContent(view: View, relativeToContent: Boolean): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val contentTop = if (relativeToContent && view.context is Activity) (view.context as Activity).window.findViewById<View>(android.R.id.content)!!.top else 0
        // When the context is not an Activity, contentTop is 0 and the result is the screen Y.
        return location[1] - contentTop
    }

    /**
     * 创建带描边，不同角度的圆角背景
     *
     * @param topLeftRadius 左上角圆角值
     * @param topRightRadius 右上角圆角值
     * @param bottomRightRadius 右下角圆角值
     * @param bottomLeftRadius 左下角圆角值
     * @param strokeWidth 描边宽度
     * @param strokeColor 描边颜色
     * @param backgroundColor 背景颜色
     * @return GradientDrawable
     */
    @JvmStatic
    fun createStrokeRoundDrawable(topLeftRadius: Float, topRightRadius: Float, bottomRightRadius: Float, bottomLeftRadius: Float,
                                  strokeWidth: Int, @ColorInt strokeColor: Int, @ColorInt backgroundColor: Int): GradientDrawable {
        val bgDrawable = GradientDrawable()
        bgDrawable.setStroke(strokeWidth, strokeColor)
        bgDrawable.setColor(backgroundColor)
        // Radii are x,y pairs clockwise from top-left. Each value is repeated to keep the corners
        // circular.
        bgDrawable.cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        return bgDrawable
    }

    /**
     * 创建带圆角的背景色和前景颜色
     *
     * @param radius 圆角值
     * @param backgroundColor 背景色
     * @return LayerDrawable
     */
    fun createRoundedLayerDrawable(radius: Float, backgroundColor: Int): LayerDrawable {
        return createInsetRoundedLayerDrawableWithColors(radius, radius, radius, radius, 0, backgroundColor, backgroundColor)
    }

    /**
     * 绘制selected + pressed + Normal状态
     * 如button可设置不同的按钮色
     *
     * @param selectedBg 选中（selected）状态背景色
     * @param pressedBg 点击时状态背景色
     * @param normalBg 普通状态背景色
     * @return StateListDrawable
     */
    @JvmStatic
    fun createStateListDrawable(selectedBg: Drawable?, pressedBg: Drawable?,
                                normalBg: Drawable?): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        // The first matching state wins, so selected takes precedence over pressed. A disabled
        // view that is not selected matches no state and shows nothing.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedBg)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), pressedBg)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed), normalBg)
        return stateListDrawable
    }

    /**
     * 创建带有inset和圆角的背景和前景色
     *
     * @param radius 圆角值
     * @param inset padding值(inset)
     * @param solidColor 前景色
     * @param backgroundColor 背景色
     * @return LayerDrawable
     */
    fun createInsetRoundedLayerDrawable(radius: Float, inset: Int, solidColor: Int, backgroundColor: Int): LayerDrawable {
        return createInsetRoundedLayerDrawableWithColors(radius, radius, radius, radius, inset, solidColor, backgroundColor)
    }

    /**
     * 创建带有inset和圆角的背景色和前景色
     *
     * @param topLeftRadius 左上角圆角值
     * @param topRightRadius 右上角圆角值
     * @param bottomRightRadius 右下角圆角值
     * @param bottomLeftRadius 左下角圆角值
     * @param inset padding值(inset)
     * @param solidColor 前景色
     * @param backgroundColor 背景色
     * @return LayerDrawable
     */
    @JvmStatic
    fun createInsetRoundedLayerDrawableWithColors(topLeftRadius: Float, topRightRadius: Float, bottomRightRadius: Float, bottomLeftRadius: Float,
                                                  inset: Int, solidColor: Int, backgroundColor: Int): LayerDrawable {
        val solidDrawable = GradientDrawable()
        val bgDrawable = GradientDrawable()
        bgDrawable.setColor(backgroundColor)
        solidDrawable.setColor(solidColor)
        bgDrawable.cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        solidDrawable.cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        val dl = LayerDrawable(arrayOf<Drawable>(bgDrawable, solidDrawable))
        // Layer 1 is inset on all four sides, so layer 0 shows along every edge.
        // With inset 2 that is a 2px strip on each side.
        dl.setLayerInset(1, inset, inset, inset, inset)
        return dl
    }

    /**
     * 通过父视图增加视图的触摸区域
     *
     * @param target 被触摸的区域
     * @param expand 扩展的大小(px)
     */
    /**
     * Sets the view's left margin in pixels; a missing view or one without margin params is left
     * as it is.
     */
    @JvmStatic
    fun marginLeft(view: View?, margin: Int) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.leftMargin = margin
        view.layoutParams = params
    }

    @JvmStatic
    fun expandTouchArea(target: View, expand: Int) {
        // Throws if the target has no View parent yet.
        val parent = target.parent as View
        // Posted so the hit rect is read after layout. The parent holds only one delegate, so
        // expanding a second child of the same parent replaces the first.
        parent.post { setExpandedTouchDelegate(target, expand, parent) }
    }

    private fun setExpandedTouchDelegate(target: View, expand: Int, parent: View) {
        val bounds = Rect()
        target.getHitRect(bounds)
        // A hit rect of 0,0,100,50 with expand 10 becomes -10,-10,110,60.
        bounds.top -= expand
        bounds.bottom += expand
        bounds.left -= expand
        bounds.right += expand
        val touchDelegate = TouchDelegate(bounds, target)
        parent.touchDelegate = touchDelegate
    }

    /**
     * 绘制disable + pressed + normal状态
     * 如button可设置不同的按钮色
     *
     * @param disableDrawable disable 状态背景色
     * @param pressedDrawable pressed状态背景色
     * @param normalDrawable normal状态背景色
     * @return StateListDrawable
     */
    fun createEnabledStateListDrawable(disableDrawable: Drawable?, pressedDrawable: Drawable?, normalDrawable: Drawable?): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        // Disabled is listed first so it wins over the pressed and normal states.
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disableDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), pressedDrawable)
        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed), normalDrawable)
        return stateListDrawable
    }

    /**
     * viewGroup 先于后代获取焦点
     *
     * @param viewGroup ViewGroup
     */
    fun setFocusBeforeDescendants(viewGroup: ViewGroup?) {
        if (viewGroup == null) {
            return
        }
        viewGroup.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    /**
     * 获取状态栏的高度
     *
     * @param context Context
     * @return 状态栏的高度
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // Only a positive value counts as cached. Once stored, it is returned on every later
        // launch without measuring again.
        val cached = sp.getInt("cachedStatusBarHeight", 0)
        if (cached > 0) {
            return cached
        }
        val resources = context.resources
        var result: Int
        val resourceIdStatusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android")
        val resourceIdStatusBarIgnore = resources.getIdentifier("status_bar_edge_ignore", "dimen", "android")
        // getIdentifier returns 0 when a dimen is absent, so the ignore part is subtracted only
        // when it is found.
        result = resources.getDimensionPixelSize(resourceIdStatusBarHeight) - if (resourceIdStatusBarIgnore > 0) resources.getDimensionPixelSize(resourceIdStatusBarIgnore) else 0
        var problemBarHeight = 0
        if (context is Activity) {
            val r = Rect()
            val window = context.getWindow()
            val v = window.decorView

// this is how you can get rect of your whole visible screen area
            v.getWindowVisibleDisplayFrame(r)

// this value is the height of top status bar
//Difference in height after the status bar and our screen is equivalent to the actual height off the status bar
            problemBarHeight = window.findViewById<View>(android.R.id.content)!!.top - r.top
        }
        // The larger of the resource value and the measured gap wins, with the gap taken by its
        // absolute value: 72 and 63 give 72.
        result = Math.max(result, Math.abs(problemBarHeight))

        sp.edit().putInt("cachedStatusBarHeight", result).apply()

        return result
    }

    /**
     * 保持屏幕比例，9：16 (button大图image等)
     * @param imageView view
     */
    fun applyScreenRatioHeight(imageView: View?, extra: Int = 0) {

        val contextImageView = imageView?.context.unwrap()
        val windowManager = (contextImageView as? Activity)?.windowManager
        // Nothing changes unless the unwrapped context is an Activity.
        if (windowManager != null) {
            // 获取屏幕的像素密度因子
            val density = (contextImageView as Activity).resources.displayMetrics.density

            // 获取手机屏幕的宽度高度
            val width = min(AppConfig.INSTANT.screenWidth, AppConfig.INSTANT.screenHeight)
            // 9 / 16.0 keeps floating-point division. A shorter side of 1080 gives 607.5, stored
            // as 607.
            val height = width * (9 / 16.0)

            // 获取imageview的LayoutParams
            val layoutParams = imageView?.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // 设置imageView大小
            layoutParams.height = height.toInt()
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            imageView?.layoutParams = layoutParams
            val message = "width: $width, height: ${height.toInt()}, density: $density"
        }
    }

    /**
     * 拦截后代获取焦点
     */
    fun blockDescendantFocus(viewGroup: ViewGroup?) {
        if (viewGroup == null) {
            return
        }
        viewGroup.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    fun tintDrawable(drawable: Drawable?, colorRes: Int): Drawable? {
        return drawable?.let {
            // mutate keeps the filter from reaching other drawables that share this drawable's
            // state.
            it.mutate()
            // SRC_IN keeps the drawable's alpha and replaces its color.
            it.setColorFilter(ResUtil.getColor2(colorRes), PorterDuff.Mode.SRC_IN)
            it
        }
    }
}
