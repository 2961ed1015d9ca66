/*
 * Serves a two-page pager whose pages are Fragments of one class, created by AndUtil.getFragment.
 * DetailCC resolves that class name once for the RENT component. instantiateItem records the
 * container id before calling super, which may call getItem, so the id is already set when it is
 * used.
 */
package com.alsavia.main.component.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup
import com.android.lib.utils.AndUtil
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.ui.TempComponent.RENT

open class RentNearbyHousesAdapter(private val fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var containerId: Int = 0
    private var className: String? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        containerId = container.getId()
        return super.instantiateItem(container, position)
    }

    override fun getItem(i: Int): Fragment {
        if (className == null) {
            className = DetailCC.getComponentClazzName(RENT.toString(), "class_name_nearby_houses")
        }
        return AndUtil.getFragment(fm, Class.forName(className), containerId, i)
    }

    override fun getCount(): Int {
        return 2
    }

}
