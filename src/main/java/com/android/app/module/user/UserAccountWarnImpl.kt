/*
 * Holds one shared instance that checks whether the logged-in user's nickname equals their name,
 * and sizes a warning drawable; both values are read from UserStore.
 */
package com.android.app.module.user

import android.app.Application
import android.graphics.drawable.Drawable
import com.android.app.R
import com.alsavia.nonui.base.AppConfig
import com.braledex.network.store.UserStore
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil

internal class UserAccountWarnImpl private constructor() {

    /**
     * 是否昵称与姓名一致，两个都为空不算一致
     */
    fun isNicknameMatchingName(): Boolean {
        if (!UserStore.isLogin()) {
            return false
        }
        val nickname = UserStore.getNickname()
        if (CheckUtil.isEmpty(nickname)) {
            return false
        }
        val name = UserStore.getName()
        // A nickname that is present but paired with a null or different name gives false, since
        // equals compares content.
        return nickname.equals(name)
    }

    /**
     * 昵称与姓名匹配时，昵称右侧警告的 icon
     */
    fun getWarnIcon(): Drawable {
        val app: Application = AppConfig.INSTANT.getApp()!!
        val drawable = ResUtil.getDrawable2(R.drawable.ic_warn_triangle)
        val offY = DensityUtils.dp2px(app, 5f)
        val image = DensityUtils.dp2px(app, 10f)
        val offX = image / 3
        // At 3px per dp, image is 30 and offY 15, so the bounds are (10, 0, 40, 45): shifted right
        // by a third of the width and made 5dp taller.
        drawable.setBounds(offX, 0, image + offX, image + offY)
        return drawable
    }

    companion object {
        val instance: UserAccountWarnImpl = UserAccountWarnImpl()
    }
}
