/*
 * Drives one multi-select filter group, backed by a FilterMoreItemView, and keeps its selection in
 * a String field of the filter data. The field is reached by reflection through the mode type's
 * cachePName and holds category names joined with "|". instantiate must run before onCreate,
 * because onCreate and several other methods dereference moreItemView with !!. update reads the
 * stored string and turns it into view positions. confirm and cacheCategoryValue read the view's
 * selection flags and write the string back.
 */
package com.alsavia.sell.module.filter.processor

import android.content.Context
import android.view.View
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.printTagged
import com.alsavia.nonui.util.useSafely
import com.alsavia.sell.GlobalCache
import com.alsavia.sell.module.filter.SellFilterHelper
import com.alsavia.ui.FilterFlowLayout
import com.alsavia.ui.FilterMoreItemView
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.booleanToInt

class CommonMultiAttrProc : BaseFilterProcessor() {
  private val logTag = "CommonMultiAttrProc"
  private var moreItemView: FilterMoreItemView? = null

  /**
   * Does nothing until instantiate has created the view. The selection is finally written by
   * cacheCategoryValue.
   */
  override fun confirm(data: IFilterData) {
    val moreItemView = moreItemView ?: return
    val multiSelected = moreItemView.getMultiSelected()
    "confirm=>cached_selected==>${multiSelected.joinToString()}}".printTagged(logTag)
    val distinct = mutableListOf<Int>()
    // Each flag is 1 when its position is selected, so flags [1,0,1] give "0|2".
    for ((index1, e) in multiSelected.withIndex()) {
      val selected = e.toInt() == 1

      // unselected positions become -1 and are filtered out below
      val sub = listOf(NetUtil.choose(selected, index1, -1))

      distinct.addAll(sub)
    }

    val positions = distinct.filter { it != -1 }
    val tmp = positions.joinToString("|")
    cacheCategoryValue(tmp, data)
  }

  /**
   * When notify is false, the data and the view are left untouched.
   */
  override fun reset(
    data: IFilterData,
    notify: Boolean,
  ) {
    if (!notify) {
      return
    }
    update(data)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getResult(): T? {
    return moreItemView?.getMultiSelected() as T?
  }

  /**
   * If no data is given, the selection is restored from GlobalCache's shared sell filter data.
   */
  override fun onCreate(data: IFilterData?) {
    super.onCreate(data)
    uiGroupVisibleSetting(
      moreItemView!!,
      mModeType?.name.toString(),
    )
    update(data ?: GlobalCache.sellFilterData())
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getCategoryValue(
    name: String,
    data: IFilterData,
  ): T? {
    var tmp: T? = null
    val mt = mModeType ?: return tmp
    useSafely(this) {
      val field = data.javaClass.getDeclaredField(mt.cachePName)
      field.isAccessible = true
      tmp = field.get(data) as? T
    }
    return tmp
  }

  override fun <T> cacheCategoryValue(
    v: T,
    data: IFilterData,
  ) {
    // Returns quietly if the view, the mode type or its categories are not set yet.
    val moreItemView = moreItemView ?: return
    val mModeType = mModeType ?: return
    val categories = mModeType.categories ?: return

    val multiSelected = moreItemView.getMultiSelected()
    val distinct = mutableListOf<String>()
    for ((index1, e) in multiSelected.withIndex()) {
      val ints = e.toInt()
      val selected = ints == 1

      // Position 0 and positions beyond the category list always give a blank. Blanks are dropped
      // below, so slot 0 is never stored.
      val sub =
        if (index1 == 0) {
          listOf("")
        } else {
          if (index1 < categories.size) {
            listOf(NetUtil.choose(selected, categories[index1], ""))
          } else {
            listOf("")
          }
        }

      distinct.addAll(sub)
    }

    val strings = distinct.filter { NetUtil.isNotBlankText(it) }
    // For example, flags [0,1,0,1] with categories [c0,c1,c2,c3] store "c1|c3".
    val joinToString = strings.joinToString("|")
    useSafely(this, logTag) {
      // 多选 为 SellFilterData中 的变量名的属性赋个值
      val name = this.mModeType?.cachePName.toString()
      val field = data.javaClass.getDeclaredField(name)
      field.isAccessible = true
      field.set(data, joinToString)
    }
  }

  override fun update(data: IFilterData) {
    data as SellFilterData
    val cached = getCategoryValue<String>(mModeType?.cachePName.toString(), data) ?: ""
    "update=>cached_selected==>$cached".printTagged(logTag)

    val categories = mModeType?.categories ?: return
    val moreItemView = moreItemView ?: return
    val positions = mutableListOf<Int>()

    if (SellFilterHelper.hasMeaningfulValue(cached)) {
      // Names map back to positions through indexOf, so a stored name no longer in categories
      // gives -1. For example, "B|C" against [x,A,B,C] gives [2,3].
      val cachedIndexes = cached.split("|").filterNot { NetUtil.isBlankText(it) }.map { categories.indexOf(it) }
      "update=>cached_list2_index==>${cachedIndexes.joinToString()}".printTagged(logTag)
      positions.addAll(cachedIndexes)
    }
    // With nothing stored, position 0 is selected. cacheCategoryValue never writes that slot.
    if (positions.size == 0) {
      positions.add(0)
    }
    this.moreItemView?.setMultiSelectedByPosition(positions.toTypedArray())
    uiGroupVisibleSetting(moreItemView, data)
    // The subtitle is rebuilt from the flags the view reports after applying the positions.
    setMultiSubtitleByGroupTag(
      moreItemView,
      mModeType!!,
      getPositionsSelectedFlag(this.moreItemView!!.getMultiSelected()),
    )
  }

  /**
   * Returns 1 when any position after slot 0 is flagged 1, and 0 otherwise. Slot 0 is not counted.
   */
  override fun getFilteringCount(): Int {
      val moreItemView = moreItemView!!
      val list = moreItemView.getMultiSelected().toMutableList()
      list
        .let {
          val moreItemView = this.moreItemView!!
          moreItemView.getMultiSelected().toMutableList().subList(1, it.size)
        }
        .find {
          it == 1
        }?.let {
          return it
        }
      return 0
    }

  override fun onFilterItemClick(v: View?,
    position: Int,
    groupTag: String?,
    parent: FilterFlowLayout,
  ) {
    // 多选情况
    val groupOfMoreContainer = parent.parent as View
    val mModeType = mModeType!!
    val moreItemView = parent.parent as FilterMoreItemView
    val multiSelected = moreItemView.getMultiSelected()

    val selectedPositions = getPositionsSelectedFlag(multiSelected)
    setMultiSubtitleByGroupTag(groupOfMoreContainer, mModeType, selectedPositions)
    sendControlAction("action_refresh_buttons_text")
  }

  override fun cacheItemsExpandState(data: IFilterData?) {
    val hasInvisible = uiGroupVisible(moreItemView!!) == View.VISIBLE
    hasInvisible.booleanToInt()
    // Only SellFilterData records the state: 1 when the group reports VISIBLE, otherwise 0.
    when (data) {
      is SellFilterData -> {
        data.updateExpandState(mModeType?.name.toString(), if (hasInvisible) 1 else 0)
      }
    }
  }

  override fun instantiate(
    context: Context,
    filterWrapper: View,
  ): View {
    // Builds the group in multi-select mode, with 24dp items and arrangeCount items per row. The
    // view is stored so the other callbacks can reach it.
    val view = FilterMoreItemView(context)
    view.setItemViewHeight(DensityUtils.dipToPx(AppConfig.INSTANT.app!!, 24f))
    view.setItemViewCount(arrangeCount)
    view.setMultiType(true)
    mModeType?.run {
      view.bindGroup(this.title, this.name, this.selectedDescriptions)
    }
    view.setFilterItemClickListener(this)
    uiMeasureFloorDisplayMaxWidth(view)
    moreItemView = view
    return view
  }
}
