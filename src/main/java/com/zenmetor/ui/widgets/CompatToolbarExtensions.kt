/*
 * Builds and updates a shared navigation bar. createToolbar inflates the navigator layout, wires
 * the back button and title, and hosts a new Toolbar in the action-mode bar stub when that stub is
 * present. It then adds the navigator to the layout that ToolbarUtils resolves from the Toolbar
 * and sets that Toolbar as the support action bar; every initBar overload ends there. The setters
 * find views by navigator ids, so they act only once that layout is shown: otherwise the fragment
 * versions return null or do nothing, and most activity versions throw.
 */
package com.zenmetor.ui.widgets

import android.annotation.SuppressLint
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.annotation.RequiresApi
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.ActionBarContextView
import android.support.v7.widget.Toolbar
import android.support.v7.widget.ViewStubCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenmetor.ui.R
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ToolbarUtils
import com.zenmetor.ui.helper.findActivityViewById
import com.zenmetor.ui.helper.findViewById
import com.zenmetor.ui.helper.getAppDimension
import com.zenmetor.ui.helper.getContextColor

/**
 * 设置一个String类型的Title
 */
@SuppressLint("WrongConstant", "RestrictedApi")
@RequiresApi(21)
fun AppCompatActivity.createToolbar(title: String?, @DrawableRes color: Int, showBack: Boolean, useShadow: Boolean): ViewGroup {
    val navigatorHeight = resources.getDimension(R.dimen.navigator_height).toInt()

    // Inflated with no parent, so the XML root's layout params are dropped and are set by hand
    // below at the navigator height.
    val view = LayoutInflater.from(this).inflate(R.layout.include_navigator_title, null)
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, navigatorHeight)

    /**
     *  设置一个BackView
     */
    if (showBack) {
        val backView = view?.findViewById<View>(R.id.navigator_back)
        backView?.visibility = View.VISIBLE
        backView?.setOnClickListener { view -> onBackClick(this, view) }
    }

    /**
     * 给出标题
     */
    val navigatorTitle = view?.findViewById<TextView>(R.id.navigator_title)

    // An empty or null title hides the title view; a non-zero color replaces the layout's text
    // color, and 0 keeps it.
    navigatorTitle?.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE

    if (!TextUtils.isEmpty(title)) {
        navigatorTitle?.text = title
        navigatorTitle?.visibility = View.VISIBLE
        if (color != 0) navigatorTitle?.setTextColor(color)
    }


    val toolbar = Toolbar(this)
    // When the stub exists, it is inflated into a grey, unpadded bar at the navigator height that
    // hosts the Toolbar as its custom view; without it the Toolbar is only made the support action
    // bar.
    val stub = android.support.design.R.id.action_mode_bar_stub.findActivityViewById<ViewStubCompat>(this)
    if (stub != null) {
        val inflater = stub.inflate()
        val target = inflater as ActionBarContextView
        target.visibility = View.VISIBLE
        target.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_grey))
        target.setPadding(0, 0, 0, 0)
        target.contentHeight = navigatorHeight
        // Elevation is set only with useShadow; otherwise the inflated bar keeps its default.
        if (useShadow) {
            target.elevation = 4.getAppDimension()
        }
        target.layoutParams.height = navigatorHeight
        target.setCustomView(toolbar)
    }

    // The navigator view goes into the layout resolved from the Toolbar, with its content insets
    // cleared so it spans the full width.
    val baseLayout = ToolbarUtils.resolveToolbar(toolbar)
    if (baseLayout != null) {
        baseLayout.setContentInsetsAbsolute(0, 0)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val params = baseLayout!!.layoutParams
        params?.height = navigatorHeight
        baseLayout!!.addView(view)
    }

    setSupportActionBar(toolbar)
    // If resolveToolbar returned null, this !! throws after the action bar has already been set.
    return baseLayout!!
}

/**
 * 返回点击事件，统一处理
 *
 * @param view View
 */
private fun onBackClick(activity: AppCompatActivity, view: View) {
    activity.finish()
}


/** 通知Fragment的点击事件 */
private fun notifyFragmentClick(mListener: View.OnClickListener?, v: View) {
    // All three notify helpers forward the click only when a listener was given; with null the
    // click does nothing.
    if (mListener != null) {
        mListener!!.onClick(v)
    }
}

/** 通知左边的点击事件 */
private fun notifyLeftClick(mListener: View.OnClickListener?, v: View) {
    if (mListener != null) {
        mListener!!.onClick(v)
    }
}

/**
 * 通知点击事件
 */
private fun notifyActivityClick(mListener: View.OnClickListener?, v: View) {
    if (mListener != null) {
        mListener!!.onClick(v)
    }
}

/**
 * 给Fragment设置公用的Title
 */
fun Fragment.setFragmentTitle(title: String?, @DrawableRes vararg titleColor: Int) {
    // Looks inside the fragment's own view, so nothing changes before that view exists or after it
    // is gone.
    val tvTitle = view?.findViewById<TextView>(R.id.navigator_title)

    tvTitle?.text = title
    if (titleColor.isNotEmpty()) {
        tvTitle?.setTextColor(titleColor[0])
    }

    // The container tagged ftNavigatorCtr, if present, gets the bg_white background.
    view?.findViewWithTag<View>("ftNavigatorCtr")?.setBackgroundColor(resources.getColor(R.color.bg_white))
}

/**
 * 点击事件
 */
fun Fragment.setLeftButton(title: String?, listener: View.OnClickListener?) {
    val tvTitle = setLeftTitle(title)
    tvTitle?.setOnClickListener { v -> notifyLeftClick(listener, v) }
}

/**
 * 设置每个页面的导航左侧
 */
fun Fragment.setLeftTitle(title: String?): TextView? {
    // Returns null when the fragment view or the id is missing, and setLeftButton then skips the
    // listener.
    val tvTitle = R.id.navigator_left_title.findViewById<TextView>(view) ?: return null
    tvTitle.text = title
    tvTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    return tvTitle
}

/**
 * The default color resolves at call time through requireContext(), which throws if the fragment
 * is not attached; the function returns null when the view is missing.
 */
fun Fragment.setRightSecondButton(
    value: String? = null,
    listener: View.OnClickListener? = null,
    @ColorInt color: Int = R.color.font_blue.getContextColor(requireContext())
): TextView? {

    val titleTextView = R.id.navigator_right_second_title.findViewById<TextView>(view)
            ?: return null
    titleTextView.text = value
    titleTextView.setTextColor(color)
    titleTextView.visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
    titleTextView.setOnClickListener { v -> notifyFragmentClick(listener, v) }
    return titleTextView
}

fun AppCompatActivity.setNavigatorTitle(value: String?) {
    // The !! throws unless the current content already holds the navigator title, so initBar has
    // to run first.
    val titleTextView = findViewById<TextView>(R.id.navigator_title)!!
    titleTextView.visibility = if (CheckUtil.isNotEmpty(value)) View.VISIBLE else View.GONE
    titleTextView.text = value
}


fun AppCompatActivity.setRightSecondTitle(value: String?): TextView {
    val titleTextView = findViewById<TextView>(R.id.navigator_right_second_title)!!
    titleTextView?.text = value
    titleTextView.visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
    return titleTextView
}

fun AppCompatActivity.setRightSecondButton(value: String?, @ColorInt color: Int?, listener: View.OnClickListener?): TextView {
    val titleTextView = findViewById<TextView>(R.id.navigator_right_second_title)!!
    titleTextView?.text = value

    // A null color falls back to font_blue.
    titleTextView?.setTextColor(color ?: R.color.font_blue.getContextColor(this))

    titleTextView?.visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
    titleTextView?.setOnClickListener { mView -> notifyActivityClick(listener, mView) }
    return titleTextView
}

/**
 * A text action added to the navigator's bar after the views it already holds.
 */
fun AppCompatActivity.addToolbarTextAction(value: String?, listener: View.OnClickListener?): TextView {
    val actionView = TextView(this)
    actionView.text = value
    actionView.setOnClickListener { v -> notifyActivityClick(listener, v) }
    (findViewById<View>(R.id.navigator_right_second_title)?.parent as? ViewGroup)?.addView(actionView)
    return actionView
}

fun AppCompatActivity.setRightSecondButton(@StringRes resId: Int, color: Int, listener: View.OnClickListener): TextView {
    // Here color is a color resource, converted by ContextCompat, unlike the color int taken by
    // the overload it calls.
    return setRightSecondButton(getString(resId), ContextCompat.getColor(this, color), listener)
}

/**
 * 导航条通用配置
 *
 * @param title 标题
 */
fun AppCompatActivity.initBar(title: String?): ViewGroup {
    // A null title becomes empty, which hides the title view; there is no back button, and the
    // shadow is on.
    return initBar(title ?: "", false)
}

/**
 * 导航条通用配置
 *
 * @param title 标题
 */
@SuppressLint("NewApi")
fun AppCompatActivity.initBar(title: String?, back: Boolean, shadow: Boolean = true): ViewGroup {
    return createToolbar(title, 0, back, shadow)
}

/**
 * 导航条通用配置
 *
 * @param titleRes 标题
 */
fun AppCompatActivity.initBar(@StringRes titleRes: Int, back: Boolean, shadow: Boolean = true): ViewGroup {
    // Ids at or below 0 give an empty title.
    val title = if (titleRes > 0) resources.getString(titleRes) else ""
    return initBar(title, back, shadow)
}
