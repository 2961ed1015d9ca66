/*
 * Gives ViewPager.OnPageChangeListener empty scroll callbacks, so a subclass only has to implement
 * onPageSelected.
 */
package com.android.app.interfaces;

import android.support.v4.view.ViewPager;

public abstract class KnifePageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
