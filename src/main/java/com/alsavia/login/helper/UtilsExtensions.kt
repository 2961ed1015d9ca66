/*
 * Looks up a view by id, returning null when the root view is null.
 */
package com.alsavia.login.helper

import android.view.View

fun <T : View> findViewOrNull(id: Int, view: View?) : T?{
    return if(view == null) null else view.findViewById<T>(id)
}
