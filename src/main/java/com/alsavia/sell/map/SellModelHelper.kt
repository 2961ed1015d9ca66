/*
 * Checks whether the fragment index reported through CCReactManager equals col.
 */
package com.alsavia.sell.map

import android.content.Context
import com.alsavia.nonui.model.doTry
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager

object SellModelHelper {
    fun siCurrentFragmentModel(col: Int, context: Context?, call: CCReactCall<*>?): Boolean {
        // starts at col, so a failed lookup still counts as a match
        var ret = col
        this.doTry {
            val m = CCBundle.create("action_current_fragment_index")
            val s = CCReactManager.invokeAction<Any>(context, m.build(), call)
            // A null answer becomes 0, so it matches only when col is 0.
            ret = (s as Int?) ?: 0
        }
        return ret == col
    }

}
