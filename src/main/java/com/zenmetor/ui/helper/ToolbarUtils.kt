package com.zenmetor.ui.helper

import android.support.v7.widget.Toolbar
import android.view.View

object ToolbarUtils {

    /** The toolbar that view is, or null when it is none. */
    fun resolveToolbar(view: View?): Toolbar? = view as? Toolbar
}
