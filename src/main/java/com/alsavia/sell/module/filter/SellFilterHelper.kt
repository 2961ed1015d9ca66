/*
 * Small lookups for the sale filter. A group is shown only when its itemsExpandState entry equals
 * 1; any other value or a missing key gives View.GONE. Visibility is read from the globally cached
 * sale filter unless a SellFilterData is passed in.
 */
package com.alsavia.sell.module.filter

import android.text.TextUtils
import android.view.View

import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.sell.GlobalCache
import com.zenmetor.ui.net.NetUtil

object SellFilterHelper {

  fun getGroupVisibility(groupTag: String): Int {
    val sellFilterData = GlobalCache.sellFilterData()
    val groupState = NetUtil.instance.choose(sellFilterData.itemsExpandState[groupTag] == 1, View.VISIBLE, View.GONE)
    return groupState
  }

  /**
   * Strips every '0' and '|' and reports whether anything is left. For example, "0|0" gives "" and
   * returns false; "10" gives "1" and returns true; an empty input returns false at once.
   */
  fun hasMeaningfulValue(value: String): Boolean {
    if (!TextUtils.isEmpty(value)) {
      var tmp = value.replace("0", "")
      tmp = tmp.replace("|", "")
      if (!TextUtils.isEmpty(tmp)) return true
    }
    return false
  }

  /**
   * True when the cached sale filter does not ask for third-party sources (onlyDfySource 0).
   */
  fun isThirdSourceOff(): Boolean = GlobalCache.sellFilterData().onlyDfySource == 0

  /**
   * Prefers the passed data when it is a SellFilterData, so callers can check a working copy
   * rather than the cache.
   */
  fun getDataGroupVisibility(data: IFilterData ?, groupTag: String): Int {
    val sfd = ((data as? SellFilterData) ?: GlobalCache.sellFilterData())
    val groupState = NetUtil.instance.choose(sfd.itemsExpandState[groupTag] == 1, View.VISIBLE, View.GONE)
    return groupState
  }
}
