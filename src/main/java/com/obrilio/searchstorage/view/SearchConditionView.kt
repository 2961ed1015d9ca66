/*
 * Base for these search panels: a FrameLayout that also listens for clicks, with parentCall for
 * reporting actions back to the host.
 */
package com.obrilio.searchstorage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zenmetor.mgr.cc.CCReactCall

abstract class SearchConditionView : FrameLayout, View.OnClickListener {

    /**
     * Set by the host. Subclasses call it with a safe call, so actions are dropped while it is
     * null.
     */
    var parentCall: CCReactCall<*>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

}
