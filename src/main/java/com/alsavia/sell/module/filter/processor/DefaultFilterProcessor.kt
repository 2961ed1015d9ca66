/*
 * Provides a placeholder filter processor whose view is a centered, 40dp-high black TextView
 * showing its tag. Confirm, reset and the arrange count do nothing, getResult returns null, and no
 * bottom space is requested.
 */
package com.alsavia.sell.module.filter.processor

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.KKLytParams
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getAppColor
import org.jetbrains.anko.textColor

class DefaultFilterProcessor : BaseFilterProcessor() {
  private val TAG = "DefaultFilterProcessor"

  override fun instantiate(
    context: Context,
    filterWrapper: View,
  ): View {
    var tmp = TextView(context)
    val lytParams = KKLytParams
    val width = lytParams.defaultWidth
    val height = lytParams.defaultHeight
    var params: ViewGroup.LayoutParams? = null
    // LinearLayout params built through the (int, int) constructor
    useSafely(lytParams, "LayoutParamsExtension") {
      params = LinearLayout.LayoutParams::class.java
        .getConstructor(Int::class.java, Int::class.java)
        .newInstance(width, height)
    }
    tmp.layoutParams = params
    tmp.text = TAG
    tmp.gravity = Gravity.CENTER
    tmp.layoutParams.height = DensityUtils.dipToPx(AppConfig.INSTANT.app!!, 40f)
    tmp.textColor = android.R.color.black.getAppColor()
    return tmp
  }

  override fun confirm(data: IFilterData) {
  }

  override fun <T> getResult(): T? {
    return null
  }

  /**
   * Turns off the bottom spacing flag for this processor.
   */
  override fun getBottomSpaceFlag(): Boolean = false

  override fun reset(
    data: IFilterData,
    notify: Boolean,
  ) {
  }

  override fun onCreate(data: IFilterData?) {
    super.onCreate(data)
  }

  /**
   * The count is ignored, since the text view has no cells to arrange.
   */
  override fun setArrangeCellCount(count: Int) {
  }
}
