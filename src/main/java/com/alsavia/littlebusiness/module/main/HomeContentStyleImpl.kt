/*
 * Keeps the home list display style for each business category in preferences, reached through the
 * one shared instance from getInstance; the public getter and setter only forward to the private
 * load and save steps.
 */
package com.alsavia.littlebusiness.module.main

import com.android.lib2.helper.PrefHelper
import com.alsavia.nonui.model.BusinessType

/**
 * 首页列表展示样式的读取与保存
 */
class HomeContentStyleImpl {
    private constructor()

    companion object {

        private val instance: HomeContentStyleImpl = HomeContentStyleImpl()

        @JvmStatic
        fun getInstance(): HomeContentStyleImpl {
            return instance
        }
    }

    fun getDisplayStyle(category: Int): Int {
        return loadDisplayStyle(category)
    }

    private fun loadDisplayStyle(category: Int): Int {
        // Only the SELL and RENT categories have their own key; any other category reads as style
        // 0, and setDisplayStyle ignores it.
        val style = when (category) {
            BusinessType.SELL.category -> PrefHelper.getInt("PRE_KEY_DISPLAY_STYLE_SELL")
            BusinessType.RENT.category -> PrefHelper.getInt("PRE_KEY_DISPLAY_STYLE_RENT")
            else -> 0
        }
        //负值按普通样式0处理
        return maxOf(0, style)
    }

    fun setDisplayStyle(category: Int, style: Int) {
        saveDisplayStyle(category, style)
    }


    private fun saveDisplayStyle(category: Int, style: Int) {
        when (category) {
            BusinessType.SELL.category -> PrefHelper.put("PRE_KEY_DISPLAY_STYLE_SELL", style)
            BusinessType.RENT.category -> PrefHelper.put("PRE_KEY_DISPLAY_STYLE_RENT", style)
            else -> Unit
        }
    }


}
