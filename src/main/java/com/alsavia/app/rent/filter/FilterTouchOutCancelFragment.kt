/*
 * Closes a filter panel when a touch lands outside the fragment's own view. `bindTouchListener`
 * registers an intercept callback on a Tracker coordinator or linear layout, and every intercepted
 * `MotionEvent` goes to `closeIfTouchedOutside`. That method asks the listener to close unless the
 * fragment is not safe or not visible, the touch is inside its view, or the touch hits one of the
 * ignored views. The ignored views are resolved in `onViewCreated` from the `outTouchIgnoreIds`
 * argument, so binding touches before that point checks no ignored views.
 */
package com.alsavia.app.rent.filter

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.android.lib.base.FilterBaseFragment
import com.alsavia.littlebusiness.module.filter.shortcut.FindHouseSortButtonInfo
import com.alsavia.ui.TrackerCoordinatorLayout
import com.alsavia.ui.TrackerLinearLayout
import com.zenmetor.ui.base.Callback

abstract class FilterTouchOutCancelFragment : FilterBaseFragment() {

    private var touchTarget: View? = null
    private var ignoreIds: IntArray? = null
    private val ignoredViews = mutableListOf<View>()

    /**
     * Once any ignored view contains the touch, `ignored` stays true and the remaining views are
     * not tested, because of the short-circuiting `||`.
     */
    open fun closeIfTouchedOutside(event: MotionEvent) {
        val trigger = isSafe() && isVisible
        var ignored = false
        for(i in ignoredViews) {
            if( ignored || FindHouseSortButtonInfo.isClickInTarget( i, event) ) {
                ignored = true
            }
        }
        if (trigger && !FindHouseSortButtonInfo.isClickInTarget( view, event ) && !ignored) {
            listener?.closeFragment()
        }
    }

    /**
     * A null target binds nothing. A target that is neither Tracker layout type is stored in
     * `touchTarget` but receives no callback.
     */
    open fun bindTouchListener(target: View?) {
        if (target == null)
            return

        touchTarget = target
        if (target is TrackerCoordinatorLayout) {
            target.addInterceptCallback(object : Callback<MotionEvent> {
                override fun onResult(event: MotionEvent) {
                    if (event == null) {
                        return
                    }
                    closeIfTouchedOutside(event)
                }
            })
        }

        if (target is TrackerLinearLayout) {
            target.addInterceptCallback(object : Callback<MotionEvent> {
                override fun onResult(event: MotionEvent) {
                    if (event == null) {
                        return
                    }
                    closeIfTouchedOutside(event)
                }
            })
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ignoreIds = getArgs().getIntArray("outTouchIgnoreIds")

        ignoreIds?.let {
            for(id in it) {
                // The lookup goes through the root view, so ids outside this fragment's layout can
                // be ignored too; ids that are not found are skipped.
                val ignored = view.rootView.findViewById<View>(id)
                ignored?.let {
                    ignoredViews.add(it)
                }
            }
        }
    }
}
