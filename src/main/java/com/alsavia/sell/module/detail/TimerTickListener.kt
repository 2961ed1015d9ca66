/*
 * Receives image timer ticks and advances the photo pager only while the pager is visible and the
 * activity is alive. It runs each step through doTry.
 */
package com.alsavia.sell.module.detail

import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.timer.ImageTimer
import com.zenmetor.ui.widgets.isActivityAlive

class TimerTickListener(private val activity: CommerceHouseDetailActivity) : ImageTimer.ITimerTick {
    override fun onTick() {
        if (activity.photoPagerFragment?.isVisible == true && activity.isActivityAlive()) {
            this.doTry(OnTimerTickAction(activity))
        }
    }
}
