/*
 * OnPageChangeListener base with empty scroll callbacks, so subclasses implement only
 * onPageSelected.
 */
package com.zenmetor.ui.base

import android.support.v4.view.ViewPager

abstract class KnifePagerListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
