/*
 * Classifies rent listing beans (MHomeItemBean) by their type, status and tag fields, reads login
 * state, roles, id and phone from UserPreHelper preferences, resizes header views to ratios of the
 * screen width, and forwards actions to CCReactManager. getStatusAndTag2 turns a bean into a
 * two-number array that isFormalActive, isStatusZeroTag2One and isFormalIdle all read, and
 * RentHouseCardUtil builds its list-position logic on these checks. isSpecialist calls isOnline
 * first, so a role check only passes for an online user. clickPath is the one mutable field, and
 * any caller can read or write it.
 */
package com.alsavia.app.rent.helper

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.android.lib.application.IApplication
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.alsavia.app.rent.R
import com.alsavia.app.rent.item.bean.SellFirstHandItemBean
import com.alsavia.app.rent.module.m_home.MHomeItemBean
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.UserPreHelper
import com.alsavia.ui.tools.ViewUtils
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil

object RentHelper {

    /**
     * Titles of the rent filter tabs by position: district, metro, rent price, area, more.
     */
    fun getTabTitles(): Array<String> = arrayOf(
        com.alsavia.nonui.AreaRangeType.DISTRICT.desc, com.alsavia.nonui.AreaRangeType.METRO.desc,
        ResUtil.getString(R.string.bus_filter_rent_price), ResUtil.getString(R.string.bus_filter_area),
        ResUtil.getString(R.string.bus_filter_more)
    )

    /**
     * Five fixed labels, the same count as the titles getTabTitles returns.
     */
    val labels = arrayOf("区域", "地铁", "租金", "面积", "更多")

    /**
     * The bundle carries only the action name with no parameters, and reactCallback receives the
     * result of safeInvoke.
     */
    fun dispatchAction(context: Context?, swapAction: String, reactCallback: CCReactCall<*>) {
        CCReactManager.safeInvoke(context, CCBundle.create(swapAction).build(), reactCallback)
    }

    /**
     * Resizes only when the view's context is an Activity; a null view or any other context
     * returns with no change. The width becomes the full AppConfig screen width and the height two
     * thirds of it.
     */
    fun adjustToTwoThirdsWidth(placeholder: View?) {
        val context = placeholder?.context
        val windowManager = if (context is Activity) {
            context.windowManager
        } else {
            null
        }
        if (placeholder == null || windowManager == null) {
            return
        }

        val screenWidth = AppConfig.INSTANT.screenWidth
        // For example, a 1080 px screen gives 720.
        val twoThirdsWidth = (screenWidth * 2.0 / 3f).toInt()

        ViewUtils.getStatusBarHeight(placeholder.context)

        // Existing params are reused so that any subclass fields survive. WRAP_CONTENT params are
        // created only when the view has none, and both sizes are overwritten just below.
        val layoutParams = placeholder.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        layoutParams.width = screenWidth
        layoutParams.height = twoThirdsWidth
        placeholder.layoutParams = layoutParams
    }

    /**
     * Empty string when no phone is stored.
     */
    val phone: String?
        get() = UserPreHelper.getPreferences().getString("phone", "")

    /**
     * Matches the substring "ROLE_SPECIALIST;" including its semicolon, so
     * "ROLE_A;ROLE_SPECIALIST;" passes and a roles string ending in "ROLE_SPECIALIST" without the
     * semicolon does not. Null roles give -1 and so false.
     */
    val isSpecialist: Boolean
        get() {
            return if (isOnline()) {
                val roles = UserPreHelper.getPreferences().getString("roles", "")
                (roles?.indexOf("ROLE_SPECIALIST;") ?: -1) >= 0
            } else false
        }

    /**
     * The range type (AreaRangeType.mt) of the last location picked in the filter.
     */
    var clickPath: Int = -1

    /**
     * One dp in pixels on this screen.
     */
    fun getOneDp(): Int = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 1f)

    fun isOnline(): Boolean {
        // Only the exact stored value "online" counts; a missing state reads as "" and gives
        // false.
        return "online" == UserPreHelper.getPreferences().getString("state", "")
    }

    /**
     * Requires type "formal" and status 1, and tag2 is ignored. A null bean fails the type
     * comparison and returns false.
     */
    fun isFormalActive(mRentBean: MHomeItemBean?): Boolean {
        val mFormal = "formal" == mRentBean?.type
        if (!mFormal) {
            return false
        }
        val statusAndTag2 = getStatusAndTag2(mRentBean)
        return statusAndTag2[0] == 1
    }

    /**
     * Checks only status 0 with tag2 1, whatever the bean's type.
     */
    fun isStatusZeroTag2One(bean: MHomeItemBean?): Boolean {
        if (bean == null) {
            return false
        }
        val statusAndTag2 = getStatusAndTag2(bean)
        if (statusAndTag2[0] == 0 && statusAndTag2[1] == 1) {
            return true
        }
        return false
    }

    fun isSellFirstHandAvailable(bean: MHomeItemBean?): Boolean {
        if (bean == null) {
            return false
        }
        // `null ?: return false` belongs to the else branch, so any bean that is not a
        // SellFirstHandItemBean returns false here. Status 0 is what counts as available.
        val newBean = if (bean is SellFirstHandItemBean) bean else null ?: return false
        return newBean.status == 0
    }

    fun isTag0TypeOne(mRentBean: MHomeItemBean): Boolean {
        return "1" == mRentBean.tag0Type
    }

    /**
     * A null type is treated as "" and fails. This needs both status 0 and tag2 0, so status 0
     * with tag2 "1" is false here but true for isStatusZeroTag2One.
     */
    fun isFormalIdle(bean: MHomeItemBean?): Boolean {
        bean ?: return false
        val statusAndTag2 = getStatusAndTag2(bean)
        return "formal" == (bean.type ?: "")
            && statusAndTag2[0] == 0
            && statusAndTag2[1] == 0
    }

    /**
     * Uses the Activity's real display width rather than AppConfig. For example, 1080 * 9 / 16 =
     * 607.5, which truncates to 607 px high.
     */
    fun fitWidthTo16By9(headerView: View?) {
        val context = headerView?.context
        val windowManager = if (context is Activity) {
            context.windowManager
        } else {
            null
        }
        if (headerView != null && windowManager != null) {
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val screenWidth = size.x
            val imageHeight = (screenWidth * 9.0 / 16).toInt()

            var layoutParams = headerView.layoutParams
            if (layoutParams == null) {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            layoutParams?.width = screenWidth
            layoutParams?.height = imageHeight
            headerView.layoutParams = layoutParams
        }
    }

    fun isTag0TypeZero(mRentBean: MHomeItemBean?): Boolean {
        return mRentBean != null && "0" == mRentBean.tag0Type
    }

    fun getUserId(): String? = UserPreHelper.getPreferences().getString("id", "")

    /**
     * Only the exact string "1" is true, and null is false.
     */
    fun isFlagSet(flag: String?): Boolean {
        return "1" == flag
    }

    /**
     * Index 0 is the bean's status and index 1 is tag2Type parsed by Numb.toInt. A null bean gives
     * [-1, -1], which matches no status check above.
     */
    fun getStatusAndTag2(bean: MHomeItemBean?): IntArray {
        val status = bean?.status ?: -1
        val tag2 = if (bean != null) Numb.toInt(bean.tag2Type) else -1
        return intArrayOf(status, tag2)
    }

    fun isTag1Visible(bean: MHomeItemBean?): Boolean {
        // The tag is shown only with non-empty text and either a formal active bean or tag0Type
        // "1".
        if (!CheckUtil.isNotEmpty(bean?.tag1Text)) {
            return false
        }
        return isFormalActive(bean) || isTag0TypeOne(bean!!)
    }

    fun getTypeDescription(typeStr: String?): String {
        val type = Numb.toInt(typeStr)
        val typeArray: Array<String> = ResUtil.getStringArray2(R.array.rent_type_description)
        // The lookup is offset by one, and out-of-range values fall back to entry 1. With a
        // four-entry array, "2" picks index 3, while "3" would need index 4 and so gets index 1.
        return if (type + 1 < typeArray.size) {
            typeArray[type + 1]
        } else {
            typeArray[1]
        }
    }
}
