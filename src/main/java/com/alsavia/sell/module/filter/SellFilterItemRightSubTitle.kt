/*
 * Right-side sub-title for a filter row. It inflates its layout into itself, keeps the TextView
 * that shows the text, and holds an expanded flag that also drives the view's selected state.
 */
package com.alsavia.sell.module.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.alsavia.sell.R

class SellFilterItemRightSubTitle @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
  private lateinit var subTitleView: TextView
  private var expanded = false
  private fun initView(context: Context) {
    subTitleView = LayoutInflater.from(context).inflate(R.layout.ui_include_filter_items_right_sub_title, this).findViewById(R.id.tvSubTitle)
  }

  fun getExpandType(): Boolean {
    return expanded
  }

  /**
   * Mirrors the flag into isSelected; setting isSelected directly does not change what
   * getExpandType returns.
   */
  fun setExpandType(expand: Boolean) {
    expanded = expand
    isSelected = expand
  }

  fun setSubTitle(content: String?) {
    subTitleView.text = content
  }

  /**
   * Declared after the properties, so expanded is already false when the layout is inflated.
   */
  init {
    initView(context)
  }
}
