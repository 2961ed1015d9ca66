/*
 * Adds a typed view lookup that requires the fragment's view to exist.
 */
package com.alsavia.app.rent.fragment

import android.view.View

fun <T : View> RentHouseIntroduceFragment.findFragmentView(id: Int): T {
    return this.view!!.findViewById(id)
}
