/*
 * Shows a location filter with an area tab and a subway tab, each hosting a child filter fragment
 * in ftFilterContainer. When the view is created, it picks the starting tab from the saved rent
 * location position and the current location, and it hides the subway tab outside SHANG_HAI. Each
 * tab switch updates both labels' selected state and creates a fresh child through TabInfo. The
 * child then receives the filter listener and any map info manager before it replaces the
 * container content.
 */
package com.alsavia.app.rent.filter

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoSetter
import com.android.lib.base.FilterBaseFragment
import com.alsavia.app.rent.R
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.filter.LocationFilterBusiness
import com.alsavia.nonui.AreaRangeType
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BusinessType

class FilterLocationFragment : FilterTouchOutCancelFragment(), ISynchronizedMapInfoSetter {
    private var areaView: TextView? = null
    private var subWayView: TextView? = null
    private val areaTab = TabInfo("", FilterLocationAreaFragment::class.java, "filterArea")
    private val subWayTab = TabInfo("", FilterLocationSubWayFragment::class.java, "filterSubWay")
    private var mapInfoManager: ISynchronizedMapInfoManager? = null

    /**
     * Cases: SHANG_HAI with a PLATE default opens area, SHANG_HAI with any other default opens
     * subway, and any other location hides subway and opens area. The labels must already be
     * found, because switchTab dereferences them with !!.
     */
    private fun initView() {
        areaView?.text = areaTab.title
        subWayView?.text = subWayTab.title
        var hasSubWay: Boolean = false
        var hasArea: Boolean = false
        val defaultTab: Int =LocationFilterBusiness.INSTANCE.getFilterLocationPos(BusinessType.RENT.category)
        if (AreaRangeType.PLATE.mt == defaultTab) {
            hasArea = true
        }
        if (MGlobalCache.loadBusLocation() == BusLocationType.SHANG_HAI.category) {
            hasSubWay = true
        }

        if (!hasSubWay) {
            subWayView?.visibility = View.GONE
        }
        if (hasSubWay && !hasArea) {
            switchTab(subWayTab)
        } else {
            switchTab(areaTab)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same lookup as in the seek-bar fragment: the parent's view tagged mHomeTracker, or null,
        // goes to bindTouchListener.
        val homeParentFragment = this.parentFragment
        var homeView:View? = null
        if (null != homeParentFragment) {
            homeParentFragment.view?.run {
                val homeRootView = this.findViewWithTag<View>("mHomeTracker")
                homeRootView?.let {
                    homeView = homeRootView
                }
            }
        }
        bindTouchListener(homeView)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.location_area -> switchTab(areaTab)
            R.id.location_subWay -> switchTab(subWayTab)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.rent_fragment_filter_location, null)
        areaView = view.findViewById<View>(R.id.location_area) as TextView?
        areaView?.setOnClickListener(this)
        subWayView = view.findViewById<View>(R.id.location_subWay) as TextView?
        subWayView?.setOnClickListener(this)
        // The tab container is also routed to onClick, but its id matches neither branch there, so
        // its clicks do nothing.
        view.findViewById<View>(R.id.location_tabContainer).setOnClickListener(this);
        initView()
        return view;
    }

    /**
     * Only children created after this call receive the manager; a child already shown keeps the
     * one it got when created.
     */
    override fun setSynchronizedMapInfoManager(manager: ISynchronizedMapInfoManager?) {
        mapInfoManager = manager
    }

    private fun switchTab(info: TabInfo) {
        // Only the filterArea tag selects the area label; any other tag selects subway.
        if (info.tag == "filterArea") {
            areaView!!.isSelected = true
            subWayView!!.isSelected = false
        } else {
            areaView!!.isSelected = false
            subWayView!!.isSelected = true
        }
        // A new child is created on every switch, even when the same tab is tapped again.
        info.activateFragment()

        if (listener != null) {
            (info.fragment as FilterBaseFragment?)!!.setListener(listener)
        }

        // replace drops whatever is in ftFilterContainer and adds the new child under the tab's
        // tag; commit runs asynchronously, so the child attaches later.
        fragmentManager?.beginTransaction()?.apply {
            replace(R.id.ftFilterContainer, info.fragment!!, info.tag)
            commit()
        }
    }

    /**
     * Holds one tab's label, child class and fragment tag, plus the latest child instance it
     * created.
     */
    inner class TabInfo internal constructor(val title: String, private val fragmentClass: Class<*>, val tag: String) {
        var fragment: Fragment? = null
            private set

        /**
         * Hides this tab's previous child unless it is already being removed, then creates
         * fragmentClass by name. The class must extend FilterBaseFragment, or the final cast
         * throws. The manager is passed only to children that implement
         * ISynchronizedMapInfoSetter.
         */
        fun activateFragment(): FilterBaseFragment? {
            fragment?.run {
                if (!this.isRemoving) {
                    this@FilterLocationFragment.fragmentManager?.beginTransaction()?.hide(this)?.commitAllowingStateLoss()
                }
            }
            fragment = Fragment.instantiate(context, fragmentClass.name)
            val setter = (fragment as?ISynchronizedMapInfoSetter)
            setter?.setSynchronizedMapInfoManager(mapInfoManager)
            return fragment as FilterBaseFragment?
        }

    }
}
