// Stand-in for the TalkingData analytics SDK, written for this project from its callers; not the vendor's code.
package com.tendcloud.dot;

import android.support.v4.view.ViewPager;

/** The vendor wraps the listener to count page views; with nothing to count, the listener is returned as it is. */
public class DotOnPageChangeListener {
    public static ViewPager.OnPageChangeListener getDotOnPageChangeListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        return listener;
    }
}
