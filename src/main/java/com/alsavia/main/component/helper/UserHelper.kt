/*
 * Picks the publish tab title: the published-houses string only when btnType is 1 and the user is
 * logged in, otherwise the default publish title.
 */
package com.alsavia.main.component.helper

import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.ui.helper.ResUtil

object UserHelper {

    @JvmStatic
    fun getPublishTitle(btnType: Int): String {
        return if (btnType == 1 && UserStore.isLogin()) {
            ResUtil.getString3(R.string.user_published_house)
        } else {
            ResUtil.getString3(R.string.main_title_tab_publish)
        }
    }
}
