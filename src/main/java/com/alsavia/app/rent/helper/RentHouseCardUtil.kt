/*
 * Applies the same formal, idle and tag checks as RentHelper to RentBaseCard, whose status and tag
 * fields are strings parsed with Numb.toInt, and finds where a marker row goes in one page of
 * results. The two index finders first pick the end of the page when it holds the last result.
 * When mNoAutoLoadMoreSetView is 1, they then prefer the first idle card, using RentHelper's
 * checks for MHomeItemBean lists and this object's isFormalIdle for RentBaseCard lists.
 */
package com.alsavia.app.rent.helper

import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.Numb
import com.alsavia.app.rent.module.m_home.MHomeItemBean
import com.alsavia.littlebusiness.model.rent.RentBaseCard
import com.zenmetor.ui.base.list.KKBean

/** 房源页数据,卡片相关的工具类 */
object RentHouseCardUtil {

    fun isFormalActive(bean: RentBaseCard?): Boolean {
        return "formal" == bean?.type && getStatusAndTag2(bean)[0] == 1
    }

    /**
     * Passes only a formal, active card with non-empty tag1 text whose tag0_type is neither "0"
     * nor "1".
     */
    fun isEligibleCard(bean: RentBaseCard?): Boolean {
        return bean != null &&
                CheckUtil.isNotEmpty(bean.tag1Text) &&
                isFormalActive(bean) &&
                !isTag0TypeZero(bean) &&
                !isTag0TypeOne(bean)
    }

    fun isOwner(bean: RentBaseCard?): Boolean {
        // The caller must pass a non-null bean, because the `!!` throws on null. Only owner "1" is
        // true.
        return "1" == bean!!.owner
    }

    /**
     * Unlike RentHelper.isFormalIdle, this checks only status 0 and ignores tag2.
     */
    fun isFormalIdle(bean: RentBaseCard?): Boolean {
        return "formal" == bean?.type && getStatusAndTag2(bean)[0] == 0
    }

    fun getStatusAndTag2(bean: RentBaseCard?): IntArray {
        // Both fields are strings here and are parsed; a null card gives [-1, -1].
        val status = bean?.let { Numb.toInt(it.status) } ?: -1
        val tag2 = bean?.let { Numb.toInt(it.tag2_type) } ?: -1
        return intArrayOf(status, tag2)
    }

    fun isTag0TypeOne(mRentBean: RentBaseCard?): Boolean {
        return mRentBean != null && "1" == mRentBean.tag0_type
    }

    fun isTag0TypeZero(mRentBean: RentBaseCard?): Boolean {
        return mRentBean != null && "0" == mRentBean.tag0_type
    }

    /**
     * Returns the insert position for a marker row. If this zero-based page holds the last of the
     * results, the position is after the page: page 1 of 20 with total 40 or 35 gives its size;
     * otherwise -1.
     */
    fun <T : KKBean> findFirstCardIndex(
        mNoAutoLoadMoreSetView: Int,
        currentPageSize: Int,
        currentPage: Int,
        total: Int,
        onePageList: List<T>
    ): Int {
        var index = if (currentPage * currentPageSize < total && (currentPage + 1) * currentPageSize >= total) onePageList.size else -1

        // Any value other than 1 keeps the page-end result. With 1, the first idle or available
        // first-hand bean overrides it, and if none matches the page-end value (or -1) stays.
        if (mNoAutoLoadMoreSetView != 1) {
            return index
        }

        for (i in 0 until onePageList.size) {
            // Items that are not MHomeItemBean are skipped and can never be chosen.
            val bean = if (onePageList[i] is MHomeItemBean) onePageList[i] as MHomeItemBean else null

            if (bean == null) {
                continue
            }

            if (isBeanIdle(bean) || RentHelper.isSellFirstHandAvailable(bean)) {
                index = i
                break
            }
        }

        return index
    }

    fun findFirstIdleCardIndex(
        mNoAutoLoadMoreSetView: Int,
        currentPageSize: Int,
        currentPage: Int,
        total: Int,
        onePageList: List<RentBaseCard>
    ): Int {
        // Page 0 of size 20 with total 15 gives 0 < 15 and 20 >= 15, so the index is the list
        // size.
        var index = if (currentPage * currentPageSize < total && (currentPage + 1) * currentPageSize >= total) onePageList.size else -1

        if (mNoAutoLoadMoreSetView != 1) {
            return index
        }

        for (i in 0 until onePageList.size) {
            // Only status "0" on a formal card is needed here, so the tag2 value does not matter.
            if (isFormalIdle(onePageList[i])) {
                index = i
                break
            }
        }

        return index
    }

    /**
     * Idle means formal with status 0 and tag2 0, or status 0 with tag2 1 of any type.
     */
    private fun isBeanIdle(bean: MHomeItemBean?): Boolean {
        return RentHelper.isFormalIdle(bean) || RentHelper.isStatusZeroTag2One(bean)
    }
}
