/*
 * Switches fragments inside a container when indicator views inside this vertical layout are
 * clicked, with one fragment per tag. addTab links an indicator view id to a fragment class, setup
 * supplies the FragmentManager and container, and setCurrentTabByTag hides the current fragment,
 * then shows or creates the next one, toggles isSelected on both indicators and notifies the
 * listener. Tab requests made before setup, or restored from saved state, wait in pendingTag until
 * setup replays them. Fragments may declare showInvoke and hideInvoke methods, which are found by
 * reflection and cached per class.
 */
package com.android.lib.view

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.content.Context

import java.lang.reflect.Method

class FragmentTabHost @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val tabs: MutableList<TabInfo> = arrayListOf()
    private var currentTab: TabInfo? = null
    private var fragmentManager: FragmentManager? = null
    private var containerId = View.NO_ID
    private var pendingTag: String? = null
    private var tabChangedListener: TabChangedListener? = null

    /**
     * Per fragment class, the hide and show hook methods, with null cached when a class lacks one
     * so the lookup is not repeated.
     */
    private val methodCache = mutableMapOf<Class<out Fragment>, Pair<Method?, Method?>>()

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun setTabChangedListener(listener: TabChangedListener?) {
        tabChangedListener = listener
    }

    fun addTab(tag: String, fragClass: Class<out Fragment>, bundle: Bundle?, indicatorResId: Int) {
        // The indicator must already be a descendant of this layout, or the non-null assertion
        // throws.
        findViewById<View>(indicatorResId)!!.setOnClickListener(this)
        tabs.add(TabInfo(tag, fragClass, bundle, indicatorResId))
    }
    private fun show(info: TabInfo) {
        val fm = fragmentManager ?: return
        val ft = fm.beginTransaction()

        var fragment = fm.findFragmentByTag(info.tag)
        if (fragment == null) {
            // The tag is written into the tab's own Bundle, so the same Bundle instance carries it
            // on every creation; with null args the fragment gets none.
            fragment = Fragment.instantiate(context, info.fgtClass.name, info.args?.apply {
                putString("createTag", "instantiate")
            })
            ft.add(containerId, fragment, info.tag)
            info.fragment = fragment
        } else {
            ft.show(fragment)
            info.fragment = fragment
        }
        ft.commit()

        // commit is asynchronous, so the show hook is posted to a later pass of the message loop
        // instead of being called right away.
        this.post {
            invokeShowHide(info.fragment!!, false)
        }
        setViewSelected(info.indicatorResId, true)
    }

    fun setup(manager: FragmentManager, containerId: Int) {
        fragmentManager = manager
        this.containerId = containerId

        // Replays a tab chosen before the manager existed, including one restored from saved
        // state.
        pendingTag?.let {
            setCurrentTabByTag(it)
            pendingTag = null
        }
    }

    fun getCurrentTabTag() = currentTab?.tag

    override fun onClick(v: View) {
        tabs.firstOrNull { it.indicatorResId == v.id }?.let {
            setCurrentTabByTag(it.tag)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, tab requests are stored as pending until setup is called again.
        fragmentManager = null
        tabChangedListener = null
        methodCache.clear()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // A restored tag is not applied here; it waits for setup.
        state.tag?.let {
            pendingTag = it
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            tag = getCurrentTabTag()
        }
    }

    private fun hide(info: TabInfo) {
        val fragment = info.fragment ?: return
        val fm = fragmentManager ?: return
        // The hide hook runs before the hide transaction is committed, unlike the show hook, which
        // is posted.
        invokeShowHide(fragment, true)

        val ft = fm.beginTransaction()
        ft.hide(fragment)
        ft.commit()
        setViewSelected(info.indicatorResId, false)
    }

    private fun invokeShowHide(fragment: Fragment, isHide: Boolean) {
        try {
            val cls = fragment::class.java
            val (hideMethod, showMethod) = methodCache.getOrPut(cls) {
                // getDeclaredMethod finds only methods declared on the fragment's own class, not
                // ones it inherits.
                val hide = try { cls.getDeclaredMethod("hideInvoke") } catch (e: NoSuchMethodException) { null }
                val show = try { cls.getDeclaredMethod("showInvoke") } catch (e: NoSuchMethodException) { null }
                hide to show
            }
            val method = if (isHide) hideMethod else showMethod
            method?.apply {
                // Allows private hook methods to be called.
                isAccessible = true
                invoke(fragment)
            }
        } catch (e: Exception) {
            // 反射调用异常
            Log.e("FragmentTabHost", "show/hide hook failed for ${fragment::class.java.name}", e)
        }
    }

    private fun setViewSelected(id: Int, selected: Boolean) {
        findViewById<View>(id)?.isSelected = selected
    }

    fun setCurrentTabByTag(tag: String) {
        // Only the latest request is kept while not set up.
        if (fragmentManager == null || containerId == View.NO_ID) {
            pendingTag = tag
            return
        }

        // Re-selecting the current tab does nothing, and an unknown tag leaves the current tab as
        // it is.
        if (tag == currentTab?.tag) return
        val next = findTabByTag(tag) ?: return

        currentTab?.let { hide(it) }
        show(next)
        currentTab = next

        tabChangedListener?.onTabChanged(next.indicatorResId, next.fragment, next.tag)
    }

    private fun findTabByTag(tag: String): TabInfo? = tabs.firstOrNull { it.tag == tag }

    /**
     * fragment stays null until the tab is first shown, then keeps the added or found instance.
     */
    inner class TabInfo(val tag: String, val fgtClass: Class<out Fragment>, val args: Bundle?, val indicatorResId: Int) {
        var fragment: Fragment? = null
    }

    interface TabChangedListener {
        fun onTabChanged(indicatorId: Int, fragment: Fragment?, tag: String)
    }

    class SavedState : BaseSavedState {
        var tag: String? = null

        constructor(superState: Parcelable?) : super(superState)
        /**
         * Reads the tag after the superclass fields, in the same order writeToParcel writes them.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            tag = parcel.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(tag)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState = SavedState(`in`)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
