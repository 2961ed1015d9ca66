/*
 * Holds one filter tab's optional bundle, plus its fragment and tab view, which start null and are
 * assigned later.
 */
package com.alsavia.app.rent.filter

import android.os.Bundle
import com.android.lib.base.FilterBaseFragment
import com.zenmetor.ui.filter.IFilterTabView

class FilterTabInfo(clazz: Class<out FilterBaseFragment>, var bundle: Bundle? = null) {
    var fragment: FilterBaseFragment? = null
    var tabView: IFilterTabView? = null
}
