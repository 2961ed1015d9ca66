/*
 * On a timer tick, tells the photo pager fragment to advance by sending it a "nextItem" message.
 */
package com.alsavia.sell.module.detail

import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactManager

internal class OnTimerTickAction(private val activity:CommerceHouseDetailActivity) : Function1<TimerTickListener, Unit> {
    override fun invoke(p1: TimerTickListener) {
        CCReactManager.safeInvoke(activity, CCBundle.create("nextItem").build(),activity.photoPagerFragment)
    }

}
