/*
 * Builds the site text by prefixing the business_site_sh string with the keyword of the
 * BusLocationType whose category matches the cached location; Shanghai and unmatched locations get
 * no prefix.
 */
package com.alsavia.littlebusiness.helper

import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.nonui.BusLocationType
import com.zenmetor.ui.helper.getAppString

object SiteDescHelper {

    fun getSiteDesc(): String {
        val types = BusLocationType.values()
        var desc = ""
        // Every value is checked, so if several types share a category the last match decides the
        // prefix.
        for (type in types) {
            if (MGlobalCache.instance.loadBusLocation() == type.category) {
                if (MGlobalCache.instance.loadBusLocation() == BusLocationType.SHANG_HAI.category) {
                    desc = ""
                } else {
                    desc = type.keyword
                }

            }
        }
        return desc + R.string.business_site_sh.getAppString()
    }
}
