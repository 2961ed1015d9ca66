/*
 * Hosts the sale filter panel. It reads the business sub-type and location from its arguments and
 * turns them into an ordered list of category names from a string-array resource. It then adds one
 * filter group per matching FilterModelType to the container in binding.llCommonItemsCtr. Almost
 * every IOperate call is forwarded to that container. The fragment itself only adds the
 * expand-state rules: for first-hand listings every group is marked expanded, and for other types
 * the states are cleared on reset. Between onCreate and onDestroy it also listens on the default
 * EventBus for a use-type change and pushes a copy of the cached filter to the feature group.
 */
package com.alsavia.sell.module.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SellFilterData
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BusinessSellSubType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.printTagged
import com.alsavia.sell.databinding.SellFragmentFitlerMoreV2Binding
import com.alsavia.sell.module.filter.adapter.FilterModelType
import com.alsavia.sell.module.filter.adapter.SellFilterCategories
import com.alsavia.sell.module.filter.processor.IOperate
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.actionBundle
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.sendActionFromBundle
import com.zenmetor.ui.helper.getAppStringArray

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SellFilterFragmentV2 : CommonFragment(), IOperate {
  override fun getLayoutId(): Int = 0
  private val tag = "SellFilterFragment"
  private lateinit var binding: SellFragmentFitlerMoreV2Binding

  /**
   * Set in onAttach only when the host activity implements CCReactCall; uiSetting dereferences it
   * with !!, so the host must implement it.
   */
  private var reactCall: CCReactCall<*>? = null
  private var busSubType = BusinessSellSubType.ALL.category
  private var busLocationType = BusLocationType.SHANG_HAI.category

  //用户下拉时的缓存 展开状态信息
  private var cachedFilterData: SellFilterData? = null
  /**
   * Category names in display order, assigned in dataSetting; uiSetting and
   * initFirstHandCategories read it, so dataSetting must run before them or the lateinit read
   * throws.
   */
  private lateinit var filterCategories: Array<String>

  /**
   * Reads the binding created in onCreateView, so it throws if called before the view exists.
   */
  override fun getFilteringCount(): Int = binding.llCommonItemsCtr.getFilteringCount()

  override fun <T> getResult(): T? {
    return binding.llCommonItemsCtr.getResult()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    reactCall = activity as? CCReactCall<*>
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EventBus.getDefault().register(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  /**
   * Runs on the main thread and handles only ACTION_USE_TYPE_CHANGE. A first-hand sub-type targets
   * the FUTURE_FIST_HAND group and any other targets FUTURE_SEC_HAND. The event data becomes
   * property on a deep copy of the cached filter, not on the cached object, and that copy goes to
   * notifyDataChange.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public fun parseAction(event: EventBusJsonObject) {
    val action = EventBusJsonObject.parseKKAction(event)
    when (action) {
      "ACTION_USE_TYPE_CHANGE" -> {
        val category = if (busSubType == BusinessSellSubType.FIRST_HAND.category) {
          FilterModelType.FUTURE_FIST_HAND
        } else {
          FilterModelType.FUTURE_SEC_HAND
        }
        // The !! requires the global cache to hold a SellFilterData for the current location and
        // type; otherwise it throws.
        findSellFilterData()!!.deepCopy().apply {
          val dataId = EventBusJsonObject.getData(event).parseIntOrZero()
          property = dataId
        }.also {
          notifyDataChange(category, it)
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // getLayoutId returns 0 and the view comes from view binding instead, inflated with no parent.
    binding = SellFragmentFitlerMoreV2Binding.inflate(inflater, null, false)
    return binding.root
  }

  override fun dataSetting() {
    // Snapshot taken before the user edits anything; confirm copies its expand states back for
    // first-hand listings.
    cachedFilterData = findSellFilterData()?.deepCopy()
    // A missing argument keeps the field's default, ALL or SHANG_HAI.
    busSubType = getArgs().getInt("busSubType", busSubType)
    busLocationType = getArgs().getInt("busLocationType", busLocationType)
    filterCategories = SellFilterCategories.instance.getFilterArrayId(busLocationType, busSubType).getAppStringArray()
    initFirstHandCategories()
  }

  override fun uiSetting() {
    binding.llCommonItemsCtr.apply {
      setParenCall(reactCall!!)
      // Keeps only types named in filterCategories and orders them by their position there. If the
      // array lists "B" then "A", A has index 1 and B index 0, so the comparator gives 1 - 0 > 0
      // and B comes first with group index 0.
      FilterModelType.values().asSequence()
        .filter { filterCategories.contains(it.name) }
        .sortedWith { o1, o2 ->
          filterCategories.indexOf(o1.name) - filterCategories.indexOf(o2.name)
        }.forEachIndexed { index, sellFilterModel ->
          addFilterGroup(sellFilterModel, index)
        }
      // Once every group is added, the container is started and, through reactCall, asked to
      // refresh its button text.
      onCreate()
      hideDivider()
      sendActionFromBundle(reactCall, this@SellFilterFragmentV2.context, actionBundle("action_refresh_buttons_text"))
    }
  }

  /**
   * Only for first-hand listings: marks each category present in filterCategories as expanded (1)
   * on ifd when it is a SellFilterData, else on the globally cached filter.
   */
  private fun initFirstHandCategories(ifd: IFilterData? = null) {
    if (busSubType == BusinessSellSubType.FIRST_HAND.category) {
      FilterModelType.values().asSequence()
        .filter { filterCategories.contains(it.name) }
        .forEach { model ->
          val sfd = (ifd as? SellFilterData) ?: findSellFilterData()
          // 1 表示展开
          sfd?.updateExpandState(model.name, 1)
        }
    }
  }

  override fun cacheItemsExpandState(data: IFilterData?) {
    binding.llCommonItemsCtr.cacheItemsExpandState(data)
  }

  override fun confirm(data: IFilterData) {
    binding.llCommonItemsCtr.confirm(data)
    "confirm::=>${getResult<Any>()}".printTagged(tag)
    // First-hand: the expand states in data are replaced by those in the snapshot from
    // dataSetting, so edits made in the panel do not persist. Other types keep the container's
    // current states instead.
    if (busSubType == BusinessSellSubType.FIRST_HAND.category) {
      ((data) as? SellFilterData)?.itemsExpandState?.clear()
      cachedFilterData?.itemsExpandState?.let {
        (data as? SellFilterData)?.itemsExpandState?.putAll(it)
      }
    } else {
      cacheItemsExpandState(data)
    }
  }

  override fun onCreate(data: IFilterData?) {
    binding.llCommonItemsCtr.onCreate()
  }

  override fun notifyDataChange(modelType: FilterModelType, data: IFilterData?) {
    binding.llCommonItemsCtr.notifyDataChange(modelType, data)
  }

  /**
   * First-hand resets re-expand every group; other types clear all states so every group starts
   * collapsed. Expand state is changed before the container's reset runs.
   */
  override fun reset(data: IFilterData, recover: Boolean) {
    if (busSubType == BusinessSellSubType.FIRST_HAND.category) {
      initFirstHandCategories(data)
    } else {
      (data as? SellFilterData)?.itemsExpandState?.clear()
    }
    binding.llCommonItemsCtr.reset(data, recover)
  }

  override fun update(data: IFilterData) {
    binding.llCommonItemsCtr.update(data)
  }

  /**
   * Looks up the filter for the stored location and current business type; it returns null when
   * that entry is not a SellFilterData.
   */
  private fun findSellFilterData(): SellFilterData? {
    return MGlobalCache.instance.getBusinessFilterCache(MGlobalCache.instance.loadBusLocation(), MGlobalCache.instance.busType) as? SellFilterData
  }

  companion object
}
