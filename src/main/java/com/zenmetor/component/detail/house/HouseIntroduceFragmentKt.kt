/*
 * Finds a child view by id, and throws if the fragment has no view yet.
 */
@file:JvmName("HouseIntroduceFragmentKt")

package com.zenmetor.component.detail.house

import android.view.View

@Suppress("UNCHECKED_CAST")
fun <T : View> HouseIntroduceFragment.findView(id: Int): T {
    return view!!.findViewById(id)
}
