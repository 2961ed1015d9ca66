/*
 * Runs a row of up to four filter tabs, each of which opens a filter fragment over a dimmed
 * container. addTab binds each tab, in order, to one of the preset tab views. A tap goes to
 * onClick, which swaps the open fragment through the FragmentManager in showTab, fades in the
 * shade and recolours the tabs. Fragments report back through setTabTitle, which retitles the tab,
 * merges their arguments and may forward a result to the OnFilterResultListener.
 * setTabDefaultTitle must be called before any tab is styled, because isCustomTitle dereferences
 * the default titles, and showTab does nothing until setFragmentManager has supplied a manager.
 */
package com.alsavia.app.rent.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView

import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.lib.R as LibR
import com.android.lib.base.FilterBaseFragment
import com.alsavia.app.rent.R
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.doTry
import com.zenmetor.ui.filter.IFilterFragment
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

import org.jetbrains.anko.withAlpha

class RentOldFilterView : LinearLayout, View.OnClickListener, IFilterFragment, ISynchronizedMapInfoSetter {
    private var tabsContainer: ViewGroup? = null
    private var filterContainer: ViewGroup? = null
    private val tabs = arrayListOf<TabInfo>()
    private var currentTab: TabInfo? = null
    /**
     * Preset tab view ids; the n-th added tab takes tabIds[n], so this array caps the tab count at
     * four.
     */
    private val tabIds = intArrayOf(R.id.filter1, R.id.filter2, R.id.filter3, R.id.filter4)
    /**
     * Default titles; any title not in this array counts as custom in isCustomTitle, which throws
     * while this is still null.
     */
    private var tabTitles: Array<String>? = null
    private var fragmentManager: FragmentManager? = null
    private var externalClickListener: View.OnClickListener? = null
    private var filterResultListener: OnFilterResultListener? = null
    private var mapInfoManager: ISynchronizedMapInfoManager? = null
    /**
     * Side of the tab arrow icon in dp; ellipsize reserves one dp more than this plus the drawable
     * padding.
     */
    private val iconSizeDp = 8
    /**
     * Colour resource ids, resolved with getAppColor only when a tab is styled.
     */
    private var selectedColor = R.color.font_blue
    private var normalColor = R.color.font_black
    /**
     * A tab whose arguments hold this value under "state" keeps the normal colour even while
     * selected.
     */
    private val selectingState = 100

    /**
     * updateTabState treats SELECTED like NORMAL; only SELECTING marks the view selected and gives
     * it an up arrow.
     */
    enum class State {
        NORMAL, SELECTING, SELECTED
    }

    /**
     * Binds one tab view to its filter fragment class, arguments and tag; showTab creates a new
     * fragment each time the tab opens.
     */
    inner class TabInfo(
        val fragmentClass: Class<out FilterBaseFragment>?,
        var arguments: Bundle?,
        val tag: String?,
        var title: String?,
        val tabId: Int) {
        var fragment: FilterBaseFragment? = null

        /**
         * Constructing a TabInfo shows its tab view, routes its taps to onClick and writes the
         * default title.
         */
        init {
            findViewById<View>(tabId).visibility = View.VISIBLE
            findViewById<View>(tabId).setOnClickListener(this@RentOldFilterView)
            applyTitle(title)
        }

        /**
         * A custom title is shown and coloured as a result; otherwise a blank title falls back to
         * the default. Either way the arrow points down and the view is left unselected.
         */
        fun applyTitle(title: String?) {
            val tabView = findViewById<View>(tabId)
            val titleView = findTitleView(tabView) ?: return
            if (title != null && isCustomTitle(title)) {
                titleView.text = title
                updateTabState(tabView, State.SELECTED)
            } else {
                titleView.text = if (NetUtil.instance.isBlankText(title)) this.title else title
                updateTabState(tabView, State.NORMAL)
            }
            // The width is refit after every text change so that a long title cannot push the
            // arrow out of the tab.
            ellipsize(titleView)
        }


    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun setExternalClickListener(listener: OnClickListener?) {
        externalClickListener = listener
    }

    /**
     * Only the first tab with a matching tag changes; unknown tags are ignored.
     */
    fun setTabVisibility(tag: String, visibility: Int) {
        tabs.forEach {
            if (tag == it.tag) {
                findViewById<View>(it.tabId).visibility = visibility
                return
            }
        }
    }

    /**
     * The state arrives as Any because refreshTabStates passes the view tag, and null counts as
     * NORMAL. NORMAL and SELECTED both store NORMAL as the tag and clear the selection, so a later
     * refresh keeps them unselected.
     */
    private fun updateTabState(view: View?, state: Any?) {
        view ?: return
        val state = (state ?: State.NORMAL) as State
        val iconId = when (state) {
            State.NORMAL, State.SELECTED -> {
                view.apply {
                    tag = State.NORMAL
                    isSelected = false
                }
                R.drawable.ic_arrow_down
            }
            State.SELECTING -> {
                view.isSelected = true
                R.drawable.ic_arrow_up
            }
        }
        applyTabStyle(view, iconId)
    }

    /**
     * A tab gets the selected colour when its text is custom, or when the view is selected and its
     * "state" argument is not selectingState. Example: a selected tab with default text and state
     * 100 stays in normalColor. Only the first three tab ids get an arrow drawable; the fourth is
     * coloured but has none.
     */
    private fun applyTabStyle(view: View?, iconId: Int) {
        val tabView = view ?: return
        val titleView = findTitleView(tabView) ?: return
        val tabInfo = findTabById(tabView.id)
        val isResultTab = if (!isCustomTitle(titleView.text.toString())) {
            tabView.isSelected && tabInfo?.arguments?.getInt("state") != selectingState
        } else {
            true
        }
        val textColor = NetUtil.instance.choose(isResultTab, selectedColor, normalColor)
        titleView.setTextColor(textColor.getAppColor())
        if (listOf(R.id.filter1, R.id.filter2, R.id.filter3).contains(tabView.id)) {
            val icon = ResUtil.getDrawable2(iconId).apply {
                if (isResultTab) {
                    // mutate() keeps the tint off other users of the same drawable state.
                    mutate().setColorFilter(selectedColor.getAppColor(), PorterDuff.Mode.SRC_IN)
                }
            }
            val iconSize = DensityUtils.dip2px(context, iconSizeDp)
            // Compound drawables need explicit bounds; here the bounds are a square iconSizeDp on
            // each side.
            icon.bounds = Rect(0, 0, iconSize, iconSize)
            titleView.setCompoundDrawables(null, null, icon, null)
        }
    }

    /**
     * Returns the first direct TextView child, or null when the tab is not a ViewGroup or holds no
     * TextView.
     */
    private fun findTitleView(view: View): TextView? {
        if (view !is ViewGroup) {
            return null
        }
        return (0 until view.childCount)
            .find { view.getChildAt(it) is TextView }
            ?.let { view.getChildAt(it) as TextView }
    }

    private fun findTabByTag(tag: String?): TabInfo? {
        if (tag == null) {
            return null
        }
        synchronized(tabs) {
            // Tags that fail the NetUtil non-blank check are never matched.
            return tabs.find { NetUtil.instance.isNotBlankText(it.tag) && it.tag == tag }
        }
    }

    private fun findTabById(id: Int?): TabInfo? {
        if (id == null) {
            return null
        }

        synchronized(tabs) {
            return tabs.find { it.tabId == id }
        }
    }

    /**
     * The old fragment is removed and the new one added in a single transaction, which is executed
     * at once so the swap is applied before currentTab moves. A tab without a fragment class only
     * removes the old fragment. The new fragment gets this view as its listener, so its
     * setTabTitle calls come back here.
     */
    private fun showTab(tab: TabInfo) {
        val fm = fragmentManager ?: return
        val transaction = fm.beginTransaction()
        if (currentTab != null && currentTab!!.fragment != null) {
            transaction.remove(currentTab!!.fragment!!)
        }
        if (tab.fragmentClass != null) {
            tab.fragment = Fragment.instantiate(context, tab.fragmentClass.name) as FilterBaseFragment
            tab.fragment?.listener = this@RentOldFilterView
            tab.fragment?.arguments = tab.arguments
            transaction.setCustomAnimations(R.anim.anim_enter_from_top, 0)
            tab.fragment?.let {
                // filterContainer must be set by this point, because its id is the host for the
                // fragment.
                transaction.add(filterContainer!!.id, it, tab.tag)
                (tab.fragment as? ISynchronizedMapInfoSetter)?.setSynchronizedMapInfoManager(mapInfoManager)
            }
        }
        transaction.commit()
        doTry {
            fragmentManager?.executePendingTransactions()
        }

        currentTab = tab
    }

    /**
     * Tells the open fragment it is dismissed before removing it, using the exit animation only
     * when animated. currentTab is cleared even when the tab had no fragment.
     */
    private fun dismissFragment(animated: Boolean) {
        if (fragmentManager == null) {
            return
        }
        if (currentTab?.fragment != null) {
            currentTab?.fragment?.onFilterDismissed()
            fragmentManager?.beginTransaction()?.apply {
                setCustomAnimations(0, if (animated) R.anim.anim_exit_from_top else 0)
                currentTab?.fragment?.let { remove(it) }
                commit()
            }
            fragmentManager?.executePendingTransactions()
        }
        currentTab = null
    }

    fun setFragmentManager(fragment: Fragment?, manager: FragmentManager?) {
        this.fragmentManager = manager
    }

    /**
     * Calls beyond the fourth tab are dropped silently. The constructor writes the default title
     * first, and customTitle is then applied on top of it.
     */
    fun addTab(clazz: Class<out FilterBaseFragment>?, arguments: Bundle?, tag: String?, defaultTitle: String?, customTitle: String?) {
        if (tabs.size < tabIds.size) {
            val tabInfo = TabInfo(
                clazz, arguments, tag, defaultTitle, tabIds[tabs.size]
            )
            tabInfo.applyTitle(customTitle)
            tabs.add(tabInfo)
        }
    }

    /**
     * Narrows the title so that text and arrow fit in the tab. Nothing happens before the tab is
     * measured or below API 23, where StaticLayout.Builder is unavailable. Example: a 300px tab
     * with 20px padding and a 30px icon leaves 250px; if the one-line layout ellipsizes at
     * character 8, the width becomes the measured first 8 characters plus the dots string plus
     * 30px. A title that is not ellipsized gets WRAP_CONTENT.
     */
    private fun ellipsize(view: TextView) {
        val layoutParams = view.layoutParams
        val containerView = (view.parent ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup")) as ViewGroup
        var containerWidth = containerView.measuredWidth
        if (containerWidth <= 0) {
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        containerWidth -= containerView.paddingLeft + containerView.paddingRight
        val iconWidth = DensityUtils.dip2px(AppConfig.INSTANT.app!!, iconSizeDp.toFloat() + 1) + view.compoundDrawablePadding
        val text = view.text.toString()
        val builder = StaticLayout.Builder.obtain(text, 0, text.length, view.paint, containerWidth - iconWidth)
        builder.setMaxLines(1)
        builder.setEllipsize(TextUtils.TruncateAt.END)
        val staticLayout = builder.build()
        layoutParams?.let {
            // getEllipsisStart returns 0 when the line is not ellipsized, and the check below
            // treats that as a title that fits.
            val ellipsisEnd = staticLayout.getEllipsisStart(0)
            if (ellipsisEnd != 0 && view.text.length > ellipsisEnd) {
                val ellipsizedText = view.text.subSequence(0, ellipsisEnd).toString() + view.context.getString(LibR.string.sign_three_dots)
                val textWidth = view.paint.measureText(ellipsizedText).toInt()
                it.width = textWidth + iconWidth
            } else {
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            view.layoutParams = it
        }
    }

    /**
     * Inflates the tab row into this view and prepares the built-in shade container, which
     * setFilterContainer may replace later.
     */
    private fun init(context: Context?) {
        inflate(context, R.layout.rent_fragment_map_filter_layout, this)
        tabsContainer = findViewById(R.id.filterTabs)
        filterContainer = findViewById(R.id.rent_filter_container)
        initFilterContainer()
    }

    override fun getViewFlag(): Boolean {
        return true
    }

    /**
     * Returns false when no tab is open, so callers can tell whether anything was closed.
     */
    override fun closeFragment(): Boolean {
        currentTab ?: return false
        showShadow(false)
        dismissFragment(true)
        refreshTabStates()
        return true
    }

    /**
     * Each tab is reset from its stored tag, which is only ever NORMAL or unset, so every tab ends
     * unselected with a down arrow.
     */
    private fun refreshTabStates() {
        for (i in 0 until tabsContainer!!.childCount) {
            val view = tabsContainer!!.getChildAt(i)
            if (view is LinearLayout) {
                updateTabState(view, view.tag)
            }
        }
    }

    /**
     * Only the first titles.size tabs get a new default, and texts already on screen are not
     * rewritten. Example: three titles and four tabs leave the fourth tab's default unchanged.
     */
    fun setTabDefaultTitle(titles: Array<String>) {
        this.tabTitles = titles
        synchronized(tabs) {
            tabs.filterIndexed { index, _ -> index < titles.size }
                .forEachIndexed { index, tab -> tab.title = titles[index] }
        }
    }

    /**
     * A blank tag targets the open tab. Incoming arguments are merged into the tab's bundle,
     * overwriting equal keys, and a true "notifyRslt" forwards them to the result listener even
     * when no tab matched.
     */
    override fun setTabTitle(tag: String?, title: String?, arguments: Bundle?) {
        val actualTag = if (TextUtils.isEmpty(tag)) {
            currentTab?.tag ?: ""
        } else {
            tag ?: ""
        }
        findTabByTag(actualTag)?.let {
            it.applyTitle(title)
            it.arguments = (it.arguments ?: Bundle()).apply {
                putAll(arguments ?: Bundle())
            }
        }
        arguments?.let {
            if (it.getBoolean("notifyRslt")) {
                filterResultListener?.onFilterResult(actualTag, it)
            }
        }
    }

    /**
     * The external listener sees every tap first. Tapping the shade or an already selected tab
     * closes the filter; tapping another tab opens it. refreshTabStates runs before SELECTING is
     * set, because the refresh would otherwise clear the new selection.
     */
    override fun onClick(v: View?) {
        val tabId = v?.id
        externalClickListener?.onClick(v)
        if (tabId == R.id.rent_filter_container || v?.isSelected == true) {
            closeFragment()
            return
        }
        run {
            tabs.forEach {
                if (it.tabId == tabId) {
                    if (currentTab == null || it.tabId != currentTab!!.tabId) {
                        showTab(it)
                        // The shade appears only for tabs that host a fragment.
                        showShadow(it.fragmentClass != null)
                        refreshTabStates()
                        updateTabState(v, State.SELECTING)
                    }
                    return@run
                }
            }
        }
    }

    private fun initFilterContainer() {
        // Translucent black shade that starts hidden and unclickable; showShadow uses its
        // clickability as the shown flag.
        filterContainer?.setBackgroundColor((-0x1000000).withAlpha(78))
        // Taps on the shade reach onClick, which closes the open filter.
        filterContainer?.setOnClickListener(this)
        filterContainer?.isClickable = false
        filterContainer?.visibility = View.GONE
    }

    fun setFilterResultListener(listener: OnFilterResultListener?) {
        this.filterResultListener = listener
    }

    /**
     * Returns early when the shade already matches the request, judged by isClickable. The view is
     * made visible so the 300 ms fade can run, and its final clickability and visibility are then
     * set at once; the end listener applies the hidden state again.
     */
    private fun showShadow(show: Boolean) {
        if (show && filterContainer?.isClickable == true) {
            return
        }
        if (!show && filterContainer?.isClickable == false) {
            return
        }
        val animation = AlphaAnimation(if (show) 0.0f else 1.0f, if (show) 1.0f else 0.0f)
        animation.duration = 300
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (!show) {
                    filterContainer?.isClickable = false
                    filterContainer?.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        filterContainer?.isClickable = true
        filterContainer?.visibility = View.VISIBLE
        filterContainer?.startAnimation(animation)
        filterContainer?.isClickable = show
        filterContainer?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A null container keeps the current one. A new container is reset like the built-in one and
     * then gets the background plus a 20dp elevation and translationZ.
     */
    fun setFilterContainer(container: ViewGroup?, background: Drawable?) {
        container?.let {
            filterContainer = it
            initFilterContainer()
            setFgtWrapperDrawable(background)
        }
    }

    private fun setFgtWrapperDrawable(background: Drawable?) {
        filterContainer?.background = background
        filterContainer?.elevation = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 20.0F).toFloat()
        filterContainer?.translationZ = DensityUtils.dip2px(AppConfig.INSTANT.app!!, 20.0F).toFloat()
    }

    override fun setSynchronizedMapInfoManager(manager: ISynchronizedMapInfoManager?) {
        this.mapInfoManager = manager
    }

    /**
     * Any non-null title outside the default titles is custom; tabTitles must already be set.
     */
    fun isCustomTitle(title: String?): Boolean {
        return title != null && !tabTitles!!.contains(title)
    }

}
