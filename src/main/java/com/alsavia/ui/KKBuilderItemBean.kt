/*
 * Holds one item's icon, icon size, text, text size and text color. Numbers default to 0 and
 * content to null.
 */
package com.alsavia.ui

import android.support.annotation.ColorRes
import com.zenmetor.ui.base.list.KKBean

class KKBuilderItemBean : KKBean() {

    var itemIcon: Int = 0
    var itemIconSize: Int=0
    var content: String? = null
    @ColorRes
    var textSize: Int = 0
    @ColorRes
    var textColor: Int = 0
}
