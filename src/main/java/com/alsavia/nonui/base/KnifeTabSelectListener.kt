package com.alsavia.nonui.base

import android.support.design.widget.TabLayout

/**
 * A TabLayout listener whose three callbacks do nothing unless overridden.
 */
interface KnifeTabSelectListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
