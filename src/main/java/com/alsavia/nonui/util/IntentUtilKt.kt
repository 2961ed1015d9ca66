package com.alsavia.nonui.util

import android.app.Activity
import android.support.v4.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

fun Fragment.startActivityByName(
    className: String?, requestCode: Int, vararg params: Pair<String, Any?>
) {
    // A null className is looked up as the text null, so Class.forName throws.
    val clazz = Class.forName(className.toString()) as? Class<out Activity>
    if (clazz != null) startActivityForResult(AnkoInternals.createIntent(requireActivity(), clazz, params), requestCode)
}
