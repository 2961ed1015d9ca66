/*
 * Maps adviser level categories to star drawables and descriptive text. Each lookup compares a
 * category Int against AdviserTypeEnum values; only TUTOR and AREA_MASTER have icons, and any
 * other category, null included, yields -1 as the no-icon marker that hasIcon tests. A shared
 * instance sits in the companion.
 */
package com.alsavia.littlebusiness.helper

import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.model.AdviserTypeEnum
import com.android.app.presenter.NoHostPresenter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 经纪人 图标 unit
 */
class AdviserIconTools : NoHostPresenter() {

    private val busy = AtomicBoolean(false)

    /**
     * The result depends only on category; status is not read.
     */
    fun getStarIcon(category: Int?, status: String?): Int {
        when (category) {
            AdviserTypeEnum.TUTOR.category -> return R.drawable.ic_four_star
            AdviserTypeEnum.AREA_MASTER.category -> return R.drawable.ic_five_star
        }
        return -1
    }

    /**
     * Same categories as getStarIcon, mapped to the "_2" drawable variants.
     */
    fun getStarIconAlt(category: Int?, status: String?): Int {
        when (category) {
            AdviserTypeEnum.TUTOR.category -> return R.drawable.ic_four_star_2
            AdviserTypeEnum.AREA_MASTER.category -> return R.drawable.ic_five_star_2
        }
        return -1
    }

    /**
     * True when the level has a star icon (the one the message board draws for it).
     */
    fun hasIcon(category: Int): Boolean = getStarIconAlt(category, null) != -1

    /**
     * Five levels count as star levels; TRAINEE, REGULA_QUASI, NEWER and any unknown category give
     * false.
     */
    fun isStarLevel(category: Int): Boolean {
        val categoryArr = intArrayOf(AdviserTypeEnum.ONE_STAR.category,
            AdviserTypeEnum.REGULA.category,
            AdviserTypeEnum.THREE_STAR.category,
            AdviserTypeEnum.TUTOR.category,
            AdviserTypeEnum.AREA_MASTER.category)
        return categoryArr.contains(category)
    }

    /**
     * Returns the otherDesc of the first of the eight listed levels whose category matches; no
     * match or a null otherDesc gives "".
     */
    fun getOtherDescByCategory(category: Int): String {
        return arrayOf(AdviserTypeEnum.TRAINEE,
            AdviserTypeEnum.REGULA_QUASI,
            AdviserTypeEnum.REGULA,
            AdviserTypeEnum.TUTOR,
            AdviserTypeEnum.AREA_MASTER,
            AdviserTypeEnum.NEWER,
            AdviserTypeEnum.ONE_STAR,
            AdviserTypeEnum.THREE_STAR).firstOrNull { category == it.category }?.otherDesc?:""

    }

    companion object {
        /**
         * One instance is created with the companion, but the public constructor still allows
         * others.
         */
        val instance = AdviserIconTools()
    }
}
